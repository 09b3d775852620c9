/*
 * Cuts text to a limit: limit 3 on "abcdef" gives "abc".
 */
package unnamed;

public final class StringUtils {
    // The first limit characters of text, or the whole text when it is shorter.
    public static String truncate(int limit, String text) {
        return text.length() <= limit ? text : text.substring(0, limit);
    }
}
