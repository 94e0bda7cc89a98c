// Ads SDK stand-in (stubs/): its error log.
package adinternal;

import android.util.Log;

public final class AdLogging {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    private AdLogging() {
    }
}
