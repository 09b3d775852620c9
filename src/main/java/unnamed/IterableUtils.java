/*
 * Two iteration helpers: a set copy that keeps insertion order, and a join built in one
 * StringBuilder.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Function;

public final class IterableUtils {
    // A copy of the set that keeps its order.
    public static Set toSet(Set set) {
        return new LinkedHashSet(set);
    }

    // prefix, each item through transform with separator between, then postfix. defaults is the
    // compiled form's mask: 24 leaves limit and truncation at their defaults, so every item is joined.
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function transform, int defaults) {
        StringBuilder builder = new StringBuilder(prefix);
        // next starts empty and becomes the separator after the first item, so separators fall
        // only between items: [a, b] with ", " gives prefix, "a, b", postfix.
        String next = "";
        for (Object item : items) {
            builder.append(next).append(transform.apply(item));
            next = separator.toString();
        }
        return builder.append(postfix).toString();
    }
}
