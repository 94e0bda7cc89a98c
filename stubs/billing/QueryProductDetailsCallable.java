// Store billing library stand-in (stubs/): the product details query, run on the client's executor.
package billing;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import playbilling.BillingLogger;

public final class QueryProductDetailsCallable implements Callable<Object> {
    private final BillingClientImpl client;
    private final QueryProductDetailsParams params;
    private final ProductDetailsResponseListener listener;

    public QueryProductDetailsCallable(BillingClientImpl client, QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() {
        try {
            listener.onProductDetailsResponse(BillingResponses.OK, client.service.getProductDetails(params.productList));
        } catch (Exception e) {
            BillingLogger.error("BillingClient", "queryProductDetailsAsync got an exception", e);
            listener.onProductDetailsResponse(BillingResponses.ERROR, new ArrayList<>());
        }
        return null;
    }
}
