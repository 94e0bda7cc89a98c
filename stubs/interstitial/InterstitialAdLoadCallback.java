// Ads SDK stand-in (stubs/): told whether an interstitial loaded.
package interstitial;

import adsdk.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(InterstitialAd ad);

    public abstract void onAdFailedToLoad(LoadAdError error);
}
