/*
 * Joins two strings; a null argument appears as the text "null".
 */
package app.text;

public final class TextUtil {
    private TextUtil() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
