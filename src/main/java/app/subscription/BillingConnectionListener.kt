/*
 * Reacts to billing connection changes: a successful setup clears the disconnected flag and, on
 * the IO dispatcher, queries details for one subscription product, stores the first result in
 * BillingUtils.productDetails and then checks subscription purchases. A lost connection sets the
 * flag back.
 */
package app.subscription

import billing.BillingClientStateListener
import billing.BillingResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playbilling.ImmutableList

class BillingConnectionListener: BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Response code 0 is the only case handled; any other setup result leaves the flag
        // unchanged and queries nothing.
        if (billingResult.responseCode == 0) {
            BillingUtils.disconnected = false
            // A null or empty details result stores null, so productDetails holds nothing until a
            // later successful setup finds the product.
            CoroutineScope(Dispatchers.IO).launch(
                block = {
                    val product = billing.QueryProductDetailsParams.Product.Builder()
                    product.productId = "febro_week_2"
                    product.productType = "subs"

                    val productList = ImmutableList.of(billing.QueryProductDetailsParams.Product(product))
                    var params = billing.QueryProductDetailsParams.Builder()
                    if (productList.isEmpty()) {
                        // With the single subs product built above, neither this check nor the
                        // mixed-type check below can throw.
                        throw IllegalArgumentException("Product list cannot be empty.")
                    }
                    var hasInApp = false
                    var hasSubs = false
                    for (item in productList) {
                        hasInApp = hasInApp or (item.productType == "inapp")
                        hasSubs = hasSubs or (item.productType == "subs")
                    }
                    if (hasInApp && hasSubs) {
                        throw IllegalArgumentException("All products should be of the same product type.")
                    }
                    params.productList = ImmutableList.copyOf(productList)
                    val productDetailsResult = withContext(Dispatchers.IO) { QueryProductDetailsJob(billing.QueryProductDetailsParams(params)).run() }

                    BillingUtils.productDetails = if (!productDetailsResult.isNullOrEmpty()) productDetailsResult.get(0) else null

                    var queryPurchasesParams = billing.QueryPurchasesParams.Builder()
                    queryPurchasesParams.productType = "subs"

                    withContext(Dispatchers.IO) { CheckSubscriptionCoroutine.checkSubscription(billing.QueryPurchasesParams(queryPurchasesParams)) }
                }
            )
        }
    }

    override fun onBillingServiceDisconnected() {
        BillingUtils.disconnected = true
    }
}
