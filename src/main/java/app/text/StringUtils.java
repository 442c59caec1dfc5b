package app.text;

/**
 * String building shared by the launcher.
 */
public final class StringUtils {
    private StringUtils() {
    }

    // Plain concatenation of the parts, in order.
    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
