// Ads SDK stand-in (stubs/): loads an app-open ad off the main thread and reports on it.
package appopen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adsdk.AdRequest;

public final class BackgroundLoadTask implements Runnable {
    private final String adUnitId;
    private final AppOpenAd.AppOpenAdLoadCallback callback;

    public BackgroundLoadTask(Context context, String adUnitId, AdRequest request, AppOpenAd.AppOpenAdLoadCallback callback) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new AppOpenAd(adUnitId)));
    }
}
