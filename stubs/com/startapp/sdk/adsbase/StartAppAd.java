// Second ad network stand-in (stubs/): its ads; showing one returns at once, as if closed.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public final class StartAppAd {
    public static void showAd(Context context) {
        Log.d("StartAppAd", "Fallback ad shown");
    }

    public static void disableSplash() {
    }

    private StartAppAd() {
    }
}
