// Ads SDK stand-in (stubs/): argument checks.
package validation;

public final class Checks {
    public static String checkNotEmpty(String value, Object message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return value;
    }

    private Checks() {
    }
}
