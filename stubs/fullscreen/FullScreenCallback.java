// Ads SDK stand-in (stubs/): told when a full-screen ad is shown, dismissed or fails to show.
package fullscreen;

import adsdk.AdError;

public abstract class FullScreenCallback {
    public void onAdShowed() {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdError error) {
    }
}
