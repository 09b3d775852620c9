/*
 * Null-safe equality helper; a non-null first value decides through its own equals.
 */
package unnamed;

public final class Equality {
    // Null-safe equals: two nulls are equal, a null never equals a value.
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
