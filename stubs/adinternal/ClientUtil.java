// Ads SDK stand-in (stubs/): the main-thread handler.
package adinternal;

import android.os.Handler;
import android.os.Looper;

public final class ClientUtil {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ClientUtil() {
    }
}
