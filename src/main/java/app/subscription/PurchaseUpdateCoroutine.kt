/*
 * Passes an updated purchase straight to BillingUtils.acknowledgePurchase, doing nothing else.
 */
package app.subscription

import com.android.billingclient.api.Purchase

object PurchaseUpdateCoroutine {
    suspend fun run(
        purchase: Purchase
    ) {
        BillingUtils.acknowledgePurchase(purchase)
    }
}
