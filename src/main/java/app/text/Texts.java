/*
 * Joins three strings in order; a null appears as "null".
 */
package app.text;

public final class Texts {
    private Texts() {
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
