// Ads SDK stand-in (stubs/): device and app checks.
package y4;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

public final class m1_2 {
    /** Whether the app is debuggable. */
    public static boolean a(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Whether this is an emulator rather than a device. */
    public static boolean b() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("robolectric");
    }
}
