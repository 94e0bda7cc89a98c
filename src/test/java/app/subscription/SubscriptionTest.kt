/*
 * Drives the subscription screen through MainActivity under Robolectric: reaching it after the
 * splash, leaving it for Home, and buying through the billing client. Before each test, resetState
 * clears the static subscription flag, the pending purchase and the owned purchases, so no test
 * sees another's purchase. A click on the purchase button starts a ProxyBillingActivity intent,
 * which finishBuyFlow then runs as an activity. The tests treat StoreService.pendingPurchase at
 * that moment as what decides whether the flow ends in a purchase.
 */
package app.subscription

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import billing.BillingClientImpl
import billing.BillingClientStateListener
import billing.BillingResult
import billing.PurchasesUpdatedListener
import billing.StoreService
import com.android.billingclient.api.ProxyBillingActivity
import com.tornevo.sten.mods.home.HomeFragment
import com.tornevo.sten.click
import com.tornevo.sten.purchase
import com.tornevo.sten.resetState
import com.tornevo.sten.runUntil
import com.tornevo.sten.shownFragment
import com.tornevo.sten.startAndReach
import com.tornevo.sten.subscription.SubFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import premium.SubscriptionStatus
import ru.febroapps.jailbreak.R

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    @Before
    fun reset() = resetState()

    /** Runs the store's purchase screen for the buy flow the activity started. */
    private fun FragmentActivity.finishBuyFlow() {
        // Takes the intent the click started from Robolectric's queue. If nothing was launched it
        // is null, and the next line fails with a NullPointerException rather than an assertion.
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(ProxyBillingActivity::class.java.name, intent.component!!.className)
        // setup() runs create, start and resume, so the proxy activity handles the buy request
        // inside this call.
        Robolectric.buildActivity(ProxyBillingActivity::class.java, intent).setup()
    }

    @Test
    fun screenShowsTheOfferAndContinueGoesHome() {
        val activity = startAndReach<SubFragment>()
        // The trial length and unit read as formatPeriod renders P3D and P1W in
        // BillingClientRulesTest.
        assertEquals(
            "Free for 3 days, then 199,00 RUB per week. Cancel at any time in the store.",
            activity.requireViewById<TextView>(R.id.subDisclaimer).text.toString()
        )
        activity.click(R.id.subCancelBtn)
        assertTrue(runUntil { activity.shownFragment() is HomeFragment })
    }

    @Test
    fun cancelledBuyFlowLeavesTheUserUnsubscribed() {
        val activity = startAndReach<SubFragment>()
        activity.click(R.id.subPurchaseBtn)
        activity.finishBuyFlow()
        // Waits two seconds of virtual time on a condition that never holds, so late callbacks
        // from the cancelled flow run before the asserts.
        runUntil(2) { false }
        // Compared with false, not merely falsy: null would mean the status was never settled.
        assertEquals(false, SubscriptionStatus.subscribed)
        assertTrue(activity.shownFragment() is SubFragment)
    }

    @Test
    fun purchaseIsAcknowledgedAndMarksTheUserSubscribed() {
        val activity = startAndReach<SubFragment>()
        val bought = purchase("bought")
        StoreService.pendingPurchase = bought
        activity.click(R.id.subPurchaseBtn)
        activity.finishBuyFlow()
        assertTrue(runUntil { SubscriptionStatus.subscribed == true })
        // The flag is read from the same Purchase object handed to the store, so acknowledgement
        // has to change that object.
        assertTrue(runUntil { bought.json.getBoolean("acknowledged") })

        // Once the user is subscribed, the same purchase button leads Home instead of starting
        // another buy flow.
        activity.click(R.id.subPurchaseBtn)
        assertTrue(runUntil { activity.shownFragment() is HomeFragment })
    }

    @Test
    fun buyReportsWhatTheClientCannotDoAndLaunchesNothing() {
        val activity = startAndReach<SubFragment>()
        val reported = mutableListOf<Int>()
        // A fresh client whose listener records only response codes. It replaces the app's client,
        // so the button's buy request goes through it.
        val client = BillingClientImpl(true, activity, PurchasesUpdatedListener { result: BillingResult, _ -> reported += result.responseCode })
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {}
            override fun onBillingServiceDisconnected() {}
        })
        assertTrue(runUntil { client.isReady() })
        BillingUtils.billingClient = client
        val cases = listOf<Pair<(BillingClientImpl) -> Unit, String>>(
            { c: BillingClientImpl -> c.subscriptionsSupported = false } to "subscriptions",
            { c: BillingClientImpl -> c.extraParamsSupported = false } to "extra params",
            { c: BillingClientImpl -> c.productDetailsSupported = false } to "product details",
            { c: BillingClientImpl -> c.offerIdTokenSupported = false } to "offer id token",
            { c: BillingClientImpl -> c.endConnection() } to "disconnected",
        )
        for ((disable, name) in cases) {
            disable(client)
            reported.clear()
            activity.click(R.id.subPurchaseBtn)
            assertTrue(name, runUntil { reported.isNotEmpty() })
            // Each case must produce exactly one report: -1 for the disconnected case and -2 for
            // every capability that was switched off.
            assertEquals(name, if (name == "disconnected") -1 else -2, reported.single())
            assertNull(name, shadowOf(activity).nextStartedActivity)
            // Restores the flags so the next case fails only for its own reason. The ended
            // connection is never restored, which is why it is the last case.
            client.subscriptionsSupported = true
            client.extraParamsSupported = true
            client.productDetailsSupported = true
            client.offerIdTokenSupported = true
        }
    }
}
