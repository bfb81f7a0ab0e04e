/*
 * Joins two strings with +; a null argument becomes the text "null".
 */
package app.util;

public class StringUtils {
    public static String concat(String first, String second) {
        return first + second;
    }
}
