/*
 * Bridges purchase-update callbacks to a coroutine by completing the deferred with a
 * PurchasesResult holding the result and purchase list.
 */
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableDeferred;

public final class PurchasesListenerAdapter implements PurchasesUpdatedListener {
    public final CompletableDeferred<PurchasesResult> resultSink;

    public PurchasesListenerAdapter(CompletableDeferred<PurchasesResult> resultSink) {
        this.resultSink = resultSink;
    }

    /**
     * The list is forwarded as given, including null. Only billingResult goes through the null
     * check.
     */
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // A null billingResult throws here, leaving the deferred uncompleted.
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        PurchasesResult updatedResult = new PurchasesResult(billingResult, list);
        // complete takes effect once only, so later updates leave the awaited value unchanged.
        resultSink.complete(updatedResult);
    }
}
