package app.subscription

import android.text.TextUtils
import billing.BillingResponses
import billing.BillingResult
import billing.BillingResultEmitter
import billing.ClientTask
import billing.a_2
import billing.w0_2
import kotlinx.coroutines.CompletableDeferred
import playbilling.BillingLogger

object HandlePurchaseAcknowledgeCoroutine {
    suspend fun run(paramsBuilder: a_2.a_3): BillingResult {
        val client = BillingUtils.billingClient
        val purchaseToken = paramsBuilder.a
            ?: throw IllegalArgumentException("Purchase token must be set")
        val params = a_2()
        params.a = purchaseToken
        // The listener completes the deferred with the client's response
        val deferred = CompletableDeferred<BillingResult>(null)
        val listener = BillingResultEmitter(deferred)
        
        // Each failed check completes the deferred with a fixed response instead of calling the
        // client.
        if (!client.isReady()) {
            listener.onResult(BillingResponses.SERVICE_DISCONNECTED)
        } else if (TextUtils.isEmpty(params.a)) {
            BillingLogger.warn("BillingClient", "Please provide a valid purchase token.")
            listener.onResult(BillingResponses.DEVELOPER_ERROR)
        } else if (!client.k) {
            listener.onResult(BillingResponses.FEATURE_NOT_SUPPORTED)
        } else {
            val task = w0_2(client, params, listener)
            // The task gets a 30000 ms (30 s) limit; a null result is answered with client.i() so
            // the await below still completes.
            val result = client.submitTask(task, 30000L, ClientTask(listener, 1), client.executor)
            if (result == null) {
                listener.onResult(client.i())
            }
        }
        return deferred.await()
    }
}
