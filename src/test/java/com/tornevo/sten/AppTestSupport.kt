package com.tornevo.sten

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import ads.AdManager
import billing.StoreService
import com.android.billingclient.api.Purchase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import premium.SubscriptionStatus
import java.time.Duration

/**
 * Runs the main looper (and lets background threads work) until [done] holds, at most [seconds]
 * of virtual time.
 */
fun runUntil(seconds: Int = 30, done: () -> Boolean): Boolean {
    repeat(seconds * 20) {
        if (done()) return true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
    return done()
}

/** The fragment the navigation host shows now. */
fun FragmentActivity.shownFragment(): Fragment? =
    (supportFragmentManager.findFragmentById(ru.febroapps.jailbreak.R.id.nav_host) as NavHostFragment?)
        ?.childFragmentManager?.primaryNavigationFragment

fun FragmentActivity.click(id: Int) = requireViewById<android.view.View>(id).performClick()

/** Clears what earlier tests left in the app's and the stand-ins' shared state. */
fun resetState() {
    SubscriptionStatus.subscribed = null
    StoreService.pendingPurchase = null
    synchronized(StoreService.owned) { StoreService.owned.clear() }
    AdManager.interstitialAd = null
    AdManager.openAd = null
    AdManager.adShowing = false
    AdManager.firstInterstitialSkipped = false
    AdManager.lastOpenAdTime = 0
}

fun purchase(token: String = "token-1") =
    Purchase("""{"productId":"febro_week_2","type":"subs","purchaseState":1,"acknowledged":false,"purchaseToken":"$token"}""")

/** Starts MainActivity and waits until the splash has handed over to the screen [T]. */
inline fun <reified T : Fragment> startAndReach(): FragmentActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    check(runUntil { activity.shownFragment() is T }) { "stuck on ${activity.shownFragment()}" }
    return activity
}
