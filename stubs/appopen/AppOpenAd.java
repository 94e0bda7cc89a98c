// Ads SDK stand-in (stubs/): an app-open ad. Showing it reports shown, then dismissed.
package appopen;

import android.app.Activity;

import adsdk.LoadAdError;
import fullscreen.FullScreenCallback;

public final class AppOpenAd {
    public final String adUnitId;
    private FullScreenCallback callback;

    public AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    /**
     * Unlike the real ad, shows nothing; it only reports shown, then dismissed.
     */
    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowed();
            callback.onAdDismissed();
        }
    }

    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(AppOpenAd ad);

        public abstract void onAdFailedToLoad(LoadAdError error);
    }
}
