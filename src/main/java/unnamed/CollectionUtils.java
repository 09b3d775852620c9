/*
 * A size hint helper; for a non-Collection the 10 is a guess, not a count, and can be wrong either
 * way.
 */
package unnamed;

import java.util.Collection;

public final class CollectionUtils {
    // The size of a Collection; any other Iterable gets a default guess of 10.
    public static int sizeOf(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
