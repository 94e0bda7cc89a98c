// Store billing library stand-in (stubs/): acknowledges a purchase, run on the client's executor.
package billing;

import java.util.concurrent.Callable;

import playbilling.BillingLogger;

public final class w0_2 implements Callable<Object> {
    private final BillingClientImpl client;
    private final a_2 params;
    private final ResultListener listener;

    public w0_2(BillingClientImpl client, a_2 params, ResultListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        try {
            int code = client.service.acknowledgePurchase(params.a);
            listener.onResult(BillingResult.of(code, code == 0 ? "" : "Item not owned."));
        } catch (Exception e) {
            BillingLogger.error("BillingClient", "Error acknowledge purchase!", e);
            listener.onResult(BillingResponses.SERVICE_DISCONNECTED);
        }
        return null;
    }
}
