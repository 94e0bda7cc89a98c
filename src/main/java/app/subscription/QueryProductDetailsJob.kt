package app.subscription

import billing.BillingResponses
import billing.ProductDetails
import kotlinx.coroutines.CompletableDeferred
import playbilling.BillingLogger

class QueryProductDetailsJob(val params: billing.p_2) {
    suspend fun run(): List<ProductDetails>? {
        val client = BillingUtils.billingClient
        val result = CompletableDeferred<billing.l_2>()
        val listener = billing.f_2(result)
        // Every failure branch completes the deferred with an empty list, so the await below does
        // not wait on those paths.
        if (!client.isReady()) {
            listener.a(BillingResponses.SERVICE_DISCONNECTED, ArrayList())
        } else if (!client.productDetailsSupported) {
            BillingLogger.warn("BillingClient", "Querying product details is not supported.")
            listener.a(BillingResponses.FEATURE_NOT_SUPPORTED, ArrayList())
        } else if (client.submitTask(billing.t0_2(client, params, listener), 30000L, billing.u0_2(listener, 0), client.executor) == null) {
            // the query could not be scheduled
            listener.a(client.i(), ArrayList())
        }
        // This may be null, and callers check for that.
        return result.await().b
    }
}
