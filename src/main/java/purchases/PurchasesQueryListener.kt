package purchases

import billing.BillingResult
import billing.PurchasesResponseListener
import premium.SubscriptionStatus

/**
 * Answer of the subscription check: subscribed with at least one purchase, otherwise not.
 */
object PurchasesQueryListener : PurchasesResponseListener {
    override fun onPurchasesResponse(result: BillingResult, list: List<*>?) {
        SubscriptionStatus.subscribed = result.responseCode == 0 && !list.isNullOrEmpty()
    }
}
