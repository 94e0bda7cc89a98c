// Ads SDK stand-in (stubs/): device and app checks.
package adinternal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

public final class DeviceChecks {
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Whether this is an emulator rather than a device. */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("robolectric");
    }
}
