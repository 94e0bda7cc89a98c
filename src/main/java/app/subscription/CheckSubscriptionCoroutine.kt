/*
 * Queries purchases of the given product type; results go to PurchasesQueryListener, not the
 * caller.
 */
package app.subscription

import billing.QueryPurchasesParams
import purchases.PurchasesQueryListener

object CheckSubscriptionCoroutine {
    suspend fun checkSubscription(params: QueryPurchasesParams) {
        val client = BillingUtils.billingClient
        client.queryPurchases(params.productType, PurchasesQueryListener)
    }
}
