// Ads SDK stand-in (stubs/): string helpers.
package text;

public final class Strings {
    public static String concat(String first, String second) {
        return String.valueOf(first) + second;
    }

    private Strings() {
    }
}
