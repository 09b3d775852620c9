/*
 * Formats one map entry for a multi-line dump; a byte array needs Arrays.toString, since its own
 * toString prints only type and hash.
 */
package unnamed;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;

public final class EntryFormatter {
    // One entry as "  name = value", a byte array shown element by element.
    public static final Function<Map.Entry, String> format = entry -> {
        Object value = entry.getValue();
        return "  " + entry.getKey() + " = " + (value instanceof byte[] ? Arrays.toString((byte[]) value) : value);
    };
}
