// Ads SDK stand-in (stubs/): hands the ad manager's load result to an app-open load callback.
package adinternal;

import adsdk.LoadAdError;
import appopen.AppOpenAd;

public final class OpenAdLoadListener {
    private final AppOpenAd.AppOpenAdLoadCallback callback;
    private final String adUnitId;

    public OpenAdLoadListener(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    public void onAdLoaded() {
        callback.onAdLoaded(new AppOpenAd(adUnitId));
    }

    public void onAdFailedToLoad(LoadAdError error) {
        callback.onAdFailedToLoad(error);
    }
}
