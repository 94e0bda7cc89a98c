/*
 * Acknowledges a purchase through the shared billing client and suspends until a BillingResult is
 * produced. When a check fails, the emitter receives a fixed response code at once. Otherwise
 * AcknowledgePurchaseCallable is submitted to the client's executor with that emitter as its
 * listener.
 */
package app.subscription

import android.text.TextUtils
import billing.BillingResponses
import billing.BillingResult
import billing.BillingResultEmitter
import billing.ClientTask
import billing.AcknowledgePurchaseCallable
import billing.AcknowledgePurchaseParams
import kotlinx.coroutines.CompletableDeferred
import playbilling.BillingLogger

object HandlePurchaseAcknowledgeCoroutine {
    suspend fun run(paramsBuilder: AcknowledgePurchaseParams.Builder): BillingResult {
        val client = BillingUtils.billingClient
        // A builder without a token throws here, before the client is consulted at all.
        val purchaseToken = paramsBuilder.purchaseToken
            ?: throw IllegalArgumentException("Purchase token must be set")
        val params = AcknowledgePurchaseParams()
        params.purchaseToken = purchaseToken
        // The listener completes the deferred with the client's response
        val deferred = CompletableDeferred<BillingResult>(null)
        val listener = BillingResultEmitter(deferred)
        
        // The checks run in this order, so a disconnected client reports SERVICE_DISCONNECTED even
        // when the token is empty.
        if (!client.isReady()) {
            listener.onResult(BillingResponses.SERVICE_DISCONNECTED)
        } else if (TextUtils.isEmpty(params.purchaseToken)) {
            BillingLogger.warn("BillingClient", "Please provide a valid purchase token.")
            listener.onResult(BillingResponses.DEVELOPER_ERROR)
        } else if (!client.acknowledgeSupported) {
            listener.onResult(BillingResponses.FEATURE_NOT_SUPPORTED)
        } else {
            val task = AcknowledgePurchaseCallable(client, params, listener)
            // The task gets a 30000 ms (30 s) limit; a null result is answered with client.notScheduledResult() so
            // the await below still completes.
            val result = client.submitTask(task, 30000L, ClientTask(listener, 1), client.executor)
            if (result == null) {
                listener.onResult(client.notScheduledResult())
            }
        }
        // Suspends until the emitter completes the deferred, on whichever branch fed it.
        return deferred.await()
    }
}
