package ads

import adsdk.BannerView
import android.view.ViewTreeObserver
import lambda.BannerLayoutState

/**
 * Loads the banner once its container has been laid out, and only once.
 */
class BannerLayoutListener(
    private val state: BannerLayoutState,
    private val banner: BannerView
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (state.loaded) return
        state.loaded = true
        banner.loadAd(AdManager.adRequest)
    }
}
