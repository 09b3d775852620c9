/*
 * Exposes the US locale as a single shared constant.
 */
package unnamed;

import java.util.Locale;

public abstract class DefaultLocales {
    public static final Locale usLocale = Locale.US;
}
