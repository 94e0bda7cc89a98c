package billing;

import java.util.List;

import w5.s80;

public final class PurchasesListenerAdapter implements PurchasesUpdatedListener {
    public final t9.p_2<PurchasesUpdate> resultSink;

    public PurchasesListenerAdapter(t9.p_2<PurchasesUpdate> resultSink) {
        this.resultSink = resultSink;
    }

    /**
     * The list is forwarded as given, including null. Only billingResult goes through the s80.e
     * call.
     */
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase2> list) {
        s80.e(billingResult, "billingResult");
        PurchasesUpdate updatedResult = new PurchasesUpdate(billingResult, list);
        resultSink.n(updatedResult);
    }
}
