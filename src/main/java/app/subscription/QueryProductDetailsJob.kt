/*
 * Asks the billing client for product details and suspends until the response listener completes a
 * deferred. When the client is not ready, does not support the query or cannot schedule it, the
 * listener gets an error code with an empty list at once; otherwise the answer comes from the
 * scheduled callable or its timeout handler.
 */
package app.subscription

import billing.BillingResponses
import billing.ProductDetails
import kotlinx.coroutines.CompletableDeferred
import playbilling.BillingLogger

class QueryProductDetailsJob(val params: billing.QueryProductDetailsParams) {
    suspend fun run(): List<ProductDetails>? {
        val client = BillingUtils.billingClient
        val result = CompletableDeferred<billing.ProductDetailsResult>()
        val listener = billing.ProductDetailsResponseListener(result)
        if (!client.isReady()) {
            listener.onProductDetailsResponse(BillingResponses.SERVICE_DISCONNECTED, ArrayList())
        } else if (!client.productDetailsSupported) {
            BillingLogger.warn("BillingClient", "Querying product details is not supported.")
            listener.onProductDetailsResponse(BillingResponses.FEATURE_NOT_SUPPORTED, ArrayList())
        } else if (client.submitTask(billing.QueryProductDetailsCallable(client, params, listener), 30000L, billing.QueryProductDetailsTimeout(listener, 0), client.executor) == null) {
            // the query could not be scheduled
            listener.onProductDetailsResponse(client.notScheduledResult(), ArrayList())
        }
        return result.await().productDetailsList
    }
}
