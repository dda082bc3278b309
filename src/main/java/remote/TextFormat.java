package remote;

public class TextFormat {
    public static String concat(String str, Object obj) {
        return str + obj;
    }
}
