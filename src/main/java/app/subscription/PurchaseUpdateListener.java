/*
 * Receives purchase updates from the billing client. When the result code is 0 and a list is
 * present, it launches one coroutine per purchase in a scope built by LazyUtils.newScope on
 * Dispatchers.IO, and each coroutine runs PurchaseUpdateCoroutine. The shared instance is the
 * listener object to register.
 */
package app.subscription;

import com.android.billingclient.api.Purchase;

import billing.BillingResult;
import billing.PurchasesUpdatedListener;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.Iterator;
import java.util.List;

import app.soltenia.LazyUtils;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener {
    public static final PurchaseUpdateListener instance = new PurchaseUpdateListener();

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        // Non-zero result codes and null lists are dropped without logging or notifying anyone.
        if (billingResult.responseCode == 0 && list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // Each purchase is handled in its own coroutine
                Purchase purchase = (Purchase) it.next();
                BuildersKt.launch(LazyUtils.newScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PurchaseUpdateCoroutine.INSTANCE.run(purchase, continuation));
            }
        }
    }
}
