/*
 * Invokes the reset callback held by BillingUtils and does nothing else.
 */
package app.subscription

object HandlePurchaseCallbackCoroutine {
    suspend fun run() {
        BillingUtils.resetCallback.invoke()
    }
}
