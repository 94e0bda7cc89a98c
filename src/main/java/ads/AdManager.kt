package ads

import adclient.AdManagerCreationTask
import adclient.AdSizeParcel
import adclient.ClientApi
import adclient.ClientSettings
import adclient.OrientationParcel
import adclient.RemoteAdManager
import adclient.RequestParcelBuilder
import adinternal.AdLogging
import adinternal.AdapterFactory
import adinternal.BackgroundExecutors
import adinternal.Flags
import adinternal.Gates
import adinternal.OpenAdLoadListener
import adsdk.AdError
import adsdk.AdRequest
import adsdk.BannerSize
import adsdk.BannerView
import adsdk.LoadAdError
import android.app.Activity
import android.content.Context
import android.os.RemoteException
import android.util.DisplayMetrics
import android.widget.FrameLayout
import appopen.AppOpenAd
import appopen.BackgroundLoadTask
import checks.Preconditions
import com.startapp.sdk.adsbase.StartAppAd
import fullscreen.FullScreenCallback
import functions.OneArgFunction
import interstitial.InterstitialAd
import interstitial.InterstitialAdLoadCallback
import lambda.BannerLayoutState
import java.util.Date
import java.util.Objects
import ru.febroapps.jailbreak.R
import settings.AppSettings

/**
 * Ad manager
 */
object AdManager {
    /**
     * Load banner
     *
     * @param bannerContainer View group where banner is placed
     * @param activity Context (activity)
     */
    fun loadBanner(bannerContainer: FrameLayout, activity: Activity) {
        val layoutState =
            BannerLayoutState()
        val banner =
            BannerView(
                activity
            )
        banner.setAdUnitId(activity.getString(R.string.ad_banner))
        val display =
            activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels =
            bannerContainer.width.toFloat()
        // The container width is 0 before layout; the screen width in pixels is used then.
        val adWidthPixels =
            if (widthPixels == 0f) outMetrics.widthPixels.toFloat()
            else widthPixels

        // Pixels to dp, e.g. 1080 px at density 2.75 gives 392.
        val adWidth = (adWidthPixels / outMetrics.density).toInt()
        val resources = (activity.applicationContext ?: activity).resources
        val displayMetrics = resources?.displayMetrics
        /* Screen height in dp, or -1 when it can't be read */
        val screenHeight =
            if (resources != null && displayMetrics != null && resources.configuration != null) {
                // Screen height in dp; -1 marks it as unreadable and gives BannerSize.INVALID.
                Math.round(displayMetrics.heightPixels / displayMetrics.density)
            } else {
                -1
            }
        val mediationSize = if (screenHeight == -1) {
            BannerSize.INVALID
        } else {
            // Height is capped at 15% of the screen height and at 90 dp, e.g. 640 dp gives min(90,
            // 96) = 90.
            val maxHeight = Math.min(90, Math.round(screenHeight * 0.15f))
            // Heights scale from 728x90, 468x60 and 320x50 shapes, then are floored at 50, so they
            // stay within 50..90; e.g. width 392 gives round(61.25) = 61.
            val height = Math.max(
                Math.min(
                    if (adWidth > 655) Math.round(adWidth / 728.0f * 90.0f)
                    else if (adWidth > 632) 81
                    else if (adWidth > 526) Math.round(adWidth / 468.0f * 60.0f)
                    else if (adWidth > 432) 68
                    else Math.round(adWidth / 320.0f * 50.0f),
                    maxHeight
                ),
                50
            )
            BannerSize(adWidth, height)
        }
        // Set on INVALID too.
        mediationSize.adaptive = true
        banner.setAdSize(mediationSize)
        bannerContainer.addView(banner)
        bannerContainer.viewTreeObserver.addOnGlobalLayoutListener(
            BannerLayoutListener(
                layoutState,
                banner
            )
        )
    }

    /**
     * Whether [interstitialAd] is loaded
     */
    val isInterstitialLoaded get() = null != interstitialAd

    /**
     * Interstitial ad instance
     */
    @JvmField
    var interstitialAd: InterstitialAd? = null

    /**
     * Open ad instance
     */
    @JvmField
    var openAd: AppOpenAd? = null

    /**
     * Set when the first non-forced interstitial request is skipped,
     * cleared again after an ad has been shown
     */
    @JvmField
    var firstInterstitialSkipped = false

    /**
     * Load interstitial
     *
     * @param context Context (maybe activity)
     */
    fun loadInterstitial(context: Context) {
        // No-op while an interstitial is held; the load callback replaces it.
        if (isInterstitialLoaded) return

        InterstitialAd.load(
            context,
            context.getString(R.string.ad_inter),
            adRequest,
            InterstitialLoadCallback()
        )
    }

    /**
     * Load open ad
     *
     * @param context Context (maybe activity)
     */
    fun loadOpenAd(context: Context) {
        // No-op while an unexpired open ad is held; the load callback replaces it.
        if (null != openAd && Date().time - lastOpenAdTime < 240 * 60 * 1000) return

        val adUnitId = context.getString(R.string.ad_open)
        val request = adRequest
        val callback = OpenAdLoadCallback()
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.")
        Preconditions.checkNotNull(request, "AdRequest cannot be null.")
        // Must run on the main thread, or the check fails.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.")
        Flags.initialize(context)
        // The background path runs only when both the gate and the flag are true, and it returns
        // so the direct load is skipped.
        if (Gates.backgroundLoading.value() as Boolean) {
            val flag = Flags.BACKGROUND_LOADING
            if (ClientSettings.instance.flagReader.read(flag) as Boolean) {
                BackgroundExecutors.executor.execute(BackgroundLoadTask(context, adUnitId, request, callback))
                return
            }
        }
        val requestData = request.requestData
        val adapterFactory = AdapterFactory()
        val parcelBuilder = RequestParcelBuilder.instance
        try {
            val sizeParcel = AdSizeParcel.appOpen()
            val managerFactory = ClientApi.instance.adManagerFactory
            Objects.requireNonNull(managerFactory)
            val adManager = AdManagerCreationTask(managerFactory, context, sizeParcel, adUnitId, adapterFactory)
                .run(context, false) as RemoteAdManager?
            val orientation = OrientationParcel(1)
            // With no manager, nothing loads and the callback is never called from here.
            if (adManager != null) {
                adManager.setOrientation(orientation)
                adManager.setLoadListener(OpenAdLoadListener(callback, adUnitId))
                adManager.loadAd(parcelBuilder.build(context, requestData))
            }
        } catch (e: RemoteException) {
            // A remote failure is only logged; the callback is not called.
            AdLogging.error("#007 Could not call remote method.", e)
        }
    }

    /**
     * Show interstitial
     *
     * @param force Whether to show interstitial
     * even if it's the first shown ad
     * @param activity Activity
     * @param adShowed Callback after ad is showed
     */
    fun showInterstitial(
        force: Boolean,
        activity: Activity,
        adShowed: OneArgFunction<Boolean, Unit>
    ) {
        // While an ad shows, requests are dropped and adShowed is not called.
        if (adShowing) return

        /* Ignore the first request */
        if (!force && !firstInterstitialSkipped) {
            // The first non-forced call only records the skip; adShowed is not called.
            firstInterstitialSkipped = true
            return
        }

        /* Pull StartApp ad if Google Interstitial is not loaded */
        if (!isInterstitialLoaded) {
            // Requests an interstitial for next time and shows StartApp now.
            loadInterstitial(activity)
            showStartAppAd(activity, adShowed)
            return
        }

        /* Play Google Interstitial over Activity */
        interstitialAd!!.setFullScreenCallback(InterstitialShowCallback(
            activity,
            adShowed
        ))
        interstitialAd!!.show(activity)
    }

    /**
     * Show open ad
     *
     * @param activity Activity
     * @param adShowed Callback after ad is showed
     */
    fun showOpenAd(
        activity: Activity,
        adShowed: OneArgFunction<Boolean, Unit>
    ) {
        if (adShowing) return

        /* Pull interstitial if open ad not loaded or expired */
        if (null == openAd ||
            Date().time - lastOpenAdTime >= 240 * 60 * 1000) {
            // Falls back to a forced interstitial and starts reloading the open ad.
            showInterstitial(true, activity, adShowed)
            loadOpenAd(activity)
            return
        }

        /* Play open ad over Activity */
        openAd!!.setFullScreenCallback(OpenAdShowCallback(activity, adShowed))
        openAd!!.show(activity)
    }

    /**
     * Show StartApp ad
     *
     * @param context Context (maybe activity)
     * @param adShowed Callback after ad is showed
     */
    fun showStartAppAd(
        context: Context,
        adShowed: OneArgFunction<Boolean, Unit>
    ) {
        // Compared with true, so a null setting counts as ads enabled.
        if (AppSettings.adsDisabled == true) {
            adShowed(true)
            return
        }
        if (adShowing) return

        // adShowed fires right away, without waiting for the StartApp ad to close; the skip flag
        // is reset.
        StartAppAd.showAd(context)
        firstInterstitialSkipped = false
        adShowing = false
        adShowed(true)
    }

    /**
     * Stores when open ad was loaded
     */
    @JvmField
    var lastOpenAdTime = 0L

    /**
     * Whether Google Ad is showing now
     */
    @JvmField
    var adShowing = false

    /**
     * Lazily created ad request
     */
    @JvmField
    val adRequestHolder = lazy { AdRequest(AdRequest.Builder()) }

    /**
     * Ad request
     */
    val adRequest get() = adRequestHolder.value

    /**
     * Interstitial ad loading callback
     */
    class InterstitialLoadCallback : InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            // Cleared so the next loadInterstitial call retries.
            interstitialAd = null
        }

        override fun onAdLoaded(ad: InterstitialAd?) {
            interstitialAd = ad
        }
    }

    /**
     * Open ad loading callback
     */
    class OpenAdLoadCallback : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            openAd = null
            lastOpenAdTime = 0
        }

        override fun onAdLoaded(ad: AppOpenAd?) {
            openAd = ad
            // Load time, read by showOpenAd for the four-hour expiry.
            lastOpenAdTime = Date().time
        }
    }

    /**
     * Interstitial showing callback
     *
     * @param activity Activity
     * @param adShowed Callback after ad is showed
     */
    class InterstitialShowCallback(
        val activity: Activity,
        val adShowed: OneArgFunction<Boolean, Unit>
    ) : FullScreenCallback() {

        override fun onAdDismissed() {
            // Cleared before reloading, or loadInterstitial would return early.
            interstitialAd = null
            adShowing = false
            firstInterstitialSkipped = false

            loadInterstitial(activity)
            adShowed(true)
        }

        override fun onAdFailedToShow(error: AdError) {
            // Playing this interstitial failed: it is dropped and replaced, and StartApp shows now.
            interstitialAd = null
            loadInterstitial(activity)
            showStartAppAd(activity, adShowed)
        }

        override fun onAdShowed() {
            // Blocks further show calls until dismissal.
            adShowing = true
        }
    }

    /**
     * Open ad showing callback
     *
     * @param activity Activity
     * @param adShowed Callback after ad is showed
     */
    class OpenAdShowCallback(
        val activity: Activity,
        val adShowed: OneArgFunction<Boolean, Unit>
    ) : FullScreenCallback() {
        override fun onAdDismissed() {
            // Each open ad is shown once; a new one is loaded next.
            openAd = null
            adShowing = false

            loadOpenAd(activity)
            adShowed(true)
        }

        override fun onAdShowed() {
            adShowing = true
        }

        override fun onAdFailedToShow(error: AdError) {
            // Playing this open ad failed: it is dropped and replaced, and an interstitial shows now.
            openAd = null
            loadOpenAd(activity)
            showInterstitial(true, activity, adShowed)
        }
    }
}
