// Ads SDK stand-in (stubs/): its feature flags, each at its default.
package adinternal;

import android.content.Context;

public final class Flags {
    public static final Flag BACKGROUND_LOADING = new Flag("gads:app_open_background_loading", false);

    public static void initialize(Context context) {
    }

    public static final class Flag {
        public final String name;
        public final Object defaultValue;

        public Flag(String name, Object defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }
    }

    private Flags() {
    }
}
