// Store billing library stand-in (stubs/): its logging and result-bundle readers.
package playbilling;

import android.os.Bundle;
import android.util.Log;

public final class BillingLogger {
    public static int debugLevel = 0;

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** RESPONSE_CODE of a store answer: 0 when absent, 6 (error) when the answer is unreadable. */
    public static int getResponseCode(Bundle bundle, String tag) {
        if (bundle == null) {
            warn(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        // Returns 0 silently, whereas the billing library logs a verbose note before assuming OK.
        if (code == null) {
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        warn(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    private BillingLogger() {
    }
}
