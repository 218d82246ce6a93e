package app.common.text;

/**
 * Null-safe string helpers.
 */
public final class Strings {

    private Strings() {
    }

    /**
     * Joins a and b; a null part counts as empty, so concat(null, "/") gives "/".
     */
    public static String concat(String a, String b) {
        return (a == null ? "" : a) + (b == null ? "" : b);
    }
}
