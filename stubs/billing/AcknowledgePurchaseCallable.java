// Store billing library stand-in (stubs/): acknowledges a purchase, run on the client's executor.
package billing;

import java.util.concurrent.Callable;

import playbilling.BillingLogger;

public final class AcknowledgePurchaseCallable implements Callable<Object> {
    private final BillingClientImpl client;
    private final AcknowledgePurchaseParams params;
    private final ResultListener listener;

    public AcknowledgePurchaseCallable(BillingClientImpl client, AcknowledgePurchaseParams params, ResultListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        try {
            int code = client.service.acknowledgePurchase(params.purchaseToken);
            // Any non-zero code reads "Item not owned." here; the real library uses the store's
            // message.
            listener.onResult(BillingResult.of(code, code == 0 ? "" : "Item not owned."));
        } catch (Exception e) {
            BillingLogger.error("BillingClient", "Error acknowledge purchase!", e);
            listener.onResult(BillingResponses.SERVICE_DISCONNECTED);
        }
        return null;
    }
}
