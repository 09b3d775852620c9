/*
 * Pre-sizes a HashMap: n = 6 gives 6 / 0.75 + 1 = 9, while n below 3 gives n + 1.
 */
package unnamed;

public final class MapSizing {
    // The initial HashMap capacity that holds n entries without a resize at the default load factor
    // 0.75, capped at Integer.MAX_VALUE.
    public static int capacity(int n) {
        if (n < 3) {
            return n + 1;
        }
        return (int) Math.min(n / 0.75 + 1, Integer.MAX_VALUE);
    }
}
