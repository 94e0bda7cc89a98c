/*
 * Robolectric tests for AdManager's show and load rules. The first optional interstitial is only
 * counted, and a missing interstitial runs the callback and starts a load. Shown or failed ads are
 * replaced once the main looper runs, and nothing shows while another ad is up or while ads are
 * disabled. Other tests cover the open ad's age limit, showing on return to the foreground unless
 * subscribed, and banner sizing with a single load on layout.
 */
package ads

import adsdk.AdError
import adsdk.BannerView
import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.tornevo.sten.resetState
import functions.OneArgFunction
import interstitial.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import premium.SubscriptionStatus
import settings.AppSettings
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private lateinit var activity: Activity
    private var shown = 0
    /**
     * Counts how many times AdManager hands control back; each test checks this count.
     */
    private val callback = OneArgFunction<Boolean, Unit> { shown++ }

    /**
     * Queued main-looper work, including ad loads, runs only when this is called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        // AdManager and the other globals keep state between tests, so each test starts from a
        // reset with adsDisabled back to null.
        resetState()
        AppSettings.adsDisabled = null
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun firstOptionalInterstitialIsOnlyRecorded() {
        // The first optional request only sets the skip flag: no ad is loaded and no callback
        // runs.
        AdManager.showInterstitial(false, activity, callback)
        assertTrue(AdManager.firstInterstitialSkipped)
        assertEquals(0, shown)
        assertNull(AdManager.interstitialAd)
    }

    @Test
    fun withoutALoadedInterstitialTheFallbackNetworkShowsAndOneIsLoaded() {
        // The second optional request after a skip finds nothing loaded, so the callback runs at
        // once, the flag clears and a load begins.
        AdManager.firstInterstitialSkipped = true
        AdManager.showInterstitial(false, activity, callback)
        assertEquals(1, shown)
        assertFalse(AdManager.firstInterstitialSkipped)
        idle()
        assertNotNull(AdManager.interstitialAd)
    }

    @Test
    fun loadedInterstitialIsShownThenReplacedAfterDismissal() {
        AdManager.loadInterstitial(activity)
        idle()
        val first = AdManager.interstitialAd
        assertNotNull(first)
        AdManager.showInterstitial(true, activity, callback)
        assertEquals(1, shown)
        // By the time showInterstitial returns, the ad has been dismissed and adShowing is
        // cleared.
        assertFalse(AdManager.adShowing)
        idle()
        // The replacement must be a new object, not the one just shown.
        assertTrue(AdManager.interstitialAd != null && AdManager.interstitialAd !== first)
    }

    @Test
    fun adsThatFailToShowAreReplacedAfterTheFallback() {
        AdManager.loadInterstitial(activity)
        AdManager.loadOpenAd(activity)
        idle()
        val interstitial = AdManager.interstitialAd
        // Calling the show callbacks directly simulates an ad that fails to show.
        AdManager.InterstitialShowCallback(activity, callback).onAdFailedToShow(AdError(0, "not shown"))
        assertEquals(1, shown)
        idle()
        assertTrue(AdManager.interstitialAd != null && AdManager.interstitialAd !== interstitial)

        val openAd = AdManager.openAd
        AdManager.OpenAdShowCallback(activity, callback).onAdFailedToShow(AdError(0, "not shown"))
        assertEquals(2, shown)
        idle()
        assertTrue(AdManager.openAd != null && AdManager.openAd !== openAd)
    }

    @Test
    fun requestsWhileAnAdShowsAreDropped() {
        // Forcing the flag simulates an ad that is on screen.
        AdManager.adShowing = true
        AdManager.showInterstitial(true, activity, callback)
        AdManager.showOpenAd(activity, callback)
        assertEquals(0, shown)
    }

    @Test
    fun disabledAdsOnlyRunTheCallback() {
        AppSettings.adsDisabled = true
        AdManager.showStartAppAd(activity, callback)
        assertEquals(1, shown)
    }

    @Test
    fun freshOpenAdIsShownAndExpiredOneFallsBackToTheInterstitial() {
        AdManager.loadOpenAd(activity)
        AdManager.loadInterstitial(activity)
        idle()
        val first = AdManager.openAd
        assertNotNull(first)
        AdManager.showOpenAd(activity, callback)
        assertEquals(1, shown)
        assertNull(AdManager.openAd)
        idle()
        assertTrue(AdManager.openAd != null && AdManager.openAd !== first)

        // Moves the last open-ad time back four hours (14,400,000 ms), so the loaded open ad
        // counts as stale.
        AdManager.lastOpenAdTime = Date().time - 4 * 60 * 60 * 1000
        val expired = AdManager.openAd
        AdManager.showOpenAd(activity, callback)
        assertEquals(2, shown)
        // The stale open ad is not consumed; after idle, an interstitial is present and the open
        // ad has been replaced.
        assertTrue(AdManager.openAd === expired)
        idle()
        assertNotNull(AdManager.interstitialAd)
        assertTrue(AdManager.openAd != null && AdManager.openAd !== expired)
    }

    @Test
    fun comingToTheForegroundShowsTheOpenAdUnlessSubscribed() {
        // What the device does at start: the startup provider readies the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.febroapps.jailbreak.androidx-startup")
        AdManager.loadOpenAd(activity)
        idle()
        val loaded = AdManager.openAd
        // While subscribed, starting an activity leaves the loaded open ad untouched.
        SubscriptionStatus.subscribed = true
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        idle()
        assertSame(loaded, AdManager.openAd)

        // Going to the background and back is what triggers the foreground check.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A null status does not suppress the ad: start shows and clears it at once, and idle
        // loads a new one.
        SubscriptionStatus.subscribed = null
        controller.start()
        assertNull(AdManager.openAd)
        idle()
        assertNotSame(loaded, AdManager.openAd)
    }

    @Test
    @Config(qualifiers = "w400dp-h640dp-xhdpi")
    fun bannerIsSizedFromTheScreenAndLoadedOnLayout() {
        val container = FrameLayout(activity)
        activity.setContentView(container)
        AdManager.loadBanner(container, activity)
        val banner = container.getChildAt(0) as BannerView
        assertEquals(400, banner.adSize.width)
        assertEquals(63, banner.adSize.height)
        // No ad is present before the first layout pass.
        assertEquals(0, banner.childCount)
        container.viewTreeObserver.dispatchOnGlobalLayout()
        // The second layout pass must not load again, because BannerLayoutState's flag keeps the
        // child count at one.
        container.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(1, banner.childCount)
        assertEquals("Ad", (banner.getChildAt(0) as TextView).text)
    }
}
