/*
 * Checks the billing client's builder rules, the version probe in connection setup, timeout
 * handling, and small helpers: the purchases listener adapter, thread naming and period
 * formatting. probe builds a client whose StoreService answers isBillingSupported from two version
 * limits. It then runs a ConnectionSetup synchronously through TaskCallable and idles the main
 * looper, so results posted there reach the recorder. Every setup result lands in the shared
 * results list, so each test can assert that exactly one arrived.
 */
package billing

import android.os.Looper
import app.subscription.BillingUtils
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingClientRulesTest {
    /**
     * A getter, so each access asks Robolectric for the current test's application.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val results = mutableListOf<BillingResult>()
    /**
     * Collects every setup result. Disconnects are ignored because no test here checks them.
     */
    private val recorder = object : BillingClientStateListener {
        override fun onBillingSetupFinished(result: BillingResult) { results += result }
        override fun onBillingServiceDisconnected() {}
    }

    /** A store that answers 0 for in-app versions up to [inApp] and subscription versions up to [subs]. */
    private fun probe(inApp: Int, subs: Int, fails: Boolean = false): Pair<BillingClientImpl, ConnectionSetup> {
        val client = BillingClientImpl(true, context) { _, _ -> }
        // Starts far above any version the probe accepts, so after a failed probe the test still
        // sees 99.
        client.billingApiVersion = 99
        client.service = object : StoreService(context) {
            override fun isBillingSupported(apiVersion: Int, packageName: String, type: String): Int {
                if (fails) throw IllegalStateException("store gone")
                // Answers 0 at or below the limit for the given type and 3 above it. For example,
                // with inApp 14 and subs 9, version 15 gets 3 for in-app and version 10 gets 3 for
                // subs.
                return if (apiVersion <= (if (type == "subs") subs else inApp)) 0 else 3
            }
        }
        val setup = ConnectionSetup(client, recorder)
        // call() returns null; the outcome reaches the recorder through the main looper, which is
        // why the looper is idled next.
        assertNull(TaskCallable(setup, 0).call())
        shadowOf(Looper.getMainLooper()).idle()
        return client to setup
    }

    @Test
    fun builderRefusesMissingPartsAndBuildsTheClient() {
        val builder = BillingClient.newBuilder(context)
        // The listener is checked before pending purchases, so a builder missing both reports the
        // listener.
        assertEquals("Please provide a valid listener for purchases updates.",
            assertThrows(IllegalArgumentException::class.java) { builder.build() }.message)
        builder.purchasesListener = PurchasesUpdatedListener { _, _ -> }
        assertTrue(assertThrows(IllegalArgumentException::class.java) { builder.build() }.message!!.startsWith("Support for pending purchases"))
        builder.pendingPurchasesEnabled = true
        assertTrue(builder.build() is BillingClientImpl)
        // A null context is refused at build with its own message.
        assertEquals("Please provide a valid Context.",
            assertThrows(IllegalArgumentException::class.java) { BillingClient.Builder(null).build() }.message)
    }

    @Test
    fun probeTakesTheHighestVersionsTheStoreSupports() {
        // With in-app supported up to 14 and subscriptions up to 9, the client settles on 14. It
        // sets the flags for 14 and below, not 15 or 17, and still counts subscriptions as
        // supported.
        val (client, _) = probe(inApp = 14, subs = 9)
        assertEquals(14, client.billingApiVersion)
        assertTrue(client.supportsApi14 && client.supportsApi10 && client.supportsApi6)
        assertFalse(client.supportsApi15 || client.supportsApi17)
        assertTrue(client.subscriptionsSupported)
        // A successful probe leaves state 2 and one result with code 0.
        assertEquals(2, client.connectionState)
        assertEquals(0, results.single().responseCode)
    }

    @Test
    fun probeFailsWhenNoVersionIsSupportedOrTheStoreThrows() {
        // Limits of 2 are below every probed version, so nothing is adopted. The version stays 99,
        // the state becomes 0, the service is dropped and setup reports 3.
        val (client, _) = probe(inApp = 2, subs = 2)
        assertFalse(client.subscriptionsSupported)
        assertEquals(99, client.billingApiVersion)
        assertEquals(0, client.connectionState)
        assertNull(client.service)
        assertEquals(3, results.single().responseCode)

        results.clear()
        // A store that throws ends the same way as one that supports nothing.
        val (broken, _) = probe(inApp = 17, subs = 17, fails = true)
        assertEquals(0, broken.connectionState)
        assertEquals(3, results.single().responseCode)
    }

    @Test
    fun finishedSetupIsNotProbedAgain() {
        val (client, setup) = probe(inApp = 17, subs = 17)
        // With the state set to 1, running the same setup again changes neither the state nor the
        // result count.
        client.connectionState = 1
        assertNull(TaskCallable(setup, 0).call())
        assertEquals(1, client.connectionState)
        assertEquals(1, results.size)
    }

    @Test
    fun timeoutsResetTheConnectionOrAnswerTheWaitingCall() {
        val client = BillingClientImpl(true, context) { _, _ -> }
        client.connectionState = 1
        client.service = StoreService(context)
        // Run with code 0, the task acts as a setup timeout: it resets a pending connection to
        // state 0 with no service and hands the recorder the shared SERVICE_TIMEOUT instance.
        ClientTask(ConnectionSetup(client, recorder), 0).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, client.connectionState)
        assertNull(client.service)
        assertSame(BillingResponses.SERVICE_TIMEOUT, results.single())

        val waiting = CompletableDeferred<BillingResult>()
        // Run with code 1, the same task instead completes a waiting deferred with
        // SERVICE_TIMEOUT.
        ClientTask(BillingResultEmitter(waiting), 1).run()
        assertSame(BillingResponses.SERVICE_TIMEOUT, waiting.getCompleted())
    }

    @Test
    fun listenerAdaptersCompleteTheirResults() {
        val purchases = CompletableDeferred<PurchasesResult>()
        val list = listOf(Purchase("{}"))
        // assertSame checks identity, so the adapter must pass both the result and the list
        // through unchanged.
        PurchasesListenerAdapter(purchases).onPurchasesUpdated(BillingResponses.OK, list)
        assertSame(BillingResponses.OK, purchases.getCompleted().billingResult)
        assertSame(list, purchases.getCompleted().purchases)
    }

    @Test
    fun threadsAreNamedInOrder() {
        // Each factory numbers its own threads, starting at 1.
        val factory = BillingThreadFactory()
        assertEquals("PlayBillingLibrary-1", factory.newThread {}.name)
        assertEquals("PlayBillingLibrary-2", factory.newThread {}.name)
    }

    @Test
    fun periodsReadAsCountAndUnit() {
        // A period is parsed as P, a count and a unit letter. A count of 1 gives the bare unit
        // (P1W, P1Y). An unknown unit keeps the count and a space. An empty string gives an empty
        // string, and a non-numeric count throws NumberFormatException.
        assertEquals("3 days", BillingUtils.formatPeriod("P3D", context))
        assertEquals("week", BillingUtils.formatPeriod("P1W", context))
        assertEquals("6 months", BillingUtils.formatPeriod("P6M", context))
        assertEquals("year", BillingUtils.formatPeriod("P1Y", context))
        assertEquals("2 ", BillingUtils.formatPeriod("P2X", context))
        assertEquals("", BillingUtils.formatPeriod("", context))
        assertThrows(NumberFormatException::class.java) { BillingUtils.formatPeriod("PXD", context) }
    }
}
