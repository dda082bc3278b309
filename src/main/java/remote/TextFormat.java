/*
 * String concatenation helper; a null value appears as the text "null".
 */
package remote;

public class TextFormat {
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
