// Second ad network stand-in (stubs/): its settings.
package com.startapp.sdk.adsbase;

public final class StartAppSDK {
    public static void setTestAdsEnabled(boolean enabled) {
    }

    private StartAppSDK() {
    }
}
