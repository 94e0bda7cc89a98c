// Store billing library stand-in (stubs/): the product details query, run on the client's executor.
package billing;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import playbilling.BillingLogger;

public final class t0_2 implements Callable<Object> {
    private final BillingClientImpl client;
    private final p_2 params;
    private final f_2 listener;

    public t0_2(BillingClientImpl client, p_2 params, f_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        try {
            listener.a(BillingResponses.OK, client.service.getProductDetails(params.a));
        } catch (Exception e) {
            BillingLogger.error("BillingClient", "queryProductDetailsAsync got an exception", e);
            listener.a(BillingResponses.ERROR, new ArrayList<>());
        }
        return null;
    }
}
