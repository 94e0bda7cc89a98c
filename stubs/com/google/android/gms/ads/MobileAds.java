// Ads SDK stand-in (stubs/): the SDK's entry point; initialising it does nothing and reports done.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(context.getPackageName());
    }

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Object status);
    }

    private MobileAds() {
    }
}
