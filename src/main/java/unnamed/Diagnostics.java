/*
 * Turns a reported problem into a thrown exception, so report never returns normally.
 */
package unnamed;

public final class Diagnostics {
    // Throws IllegalStateException with the message, so the change that was reported does not
    // happen.
    public static void report(String message) {
        throw new IllegalStateException(message);
    }
}
