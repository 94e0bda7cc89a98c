package app.subscription

import billing.q_2
import purchases.PurchasesQueryListener

object CheckSubscriptionCoroutine {
    suspend fun checkSubscription(params: q_2) {
        val client = BillingUtils.billingClient
        // Results arrive through PurchasesQueryListener, not as a return value here.
        client.queryPurchases(params.a, PurchasesQueryListener)
    }
}
