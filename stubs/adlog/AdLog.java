// Ads SDK stand-in (stubs/): its debug log.
package adlog;

import android.util.Log;

public final class AdLog {
    public static void log(String message) {
        Log.d("Ads", message);
    }

    private AdLog() {
    }
}
