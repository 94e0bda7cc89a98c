// Store billing library stand-in (stubs/): answers a product details query that timed out.
package billing;

import java.util.ArrayList;

public final class QueryProductDetailsTimeout implements Runnable {
    private final ProductDetailsResponseListener listener;

    public QueryProductDetailsTimeout(ProductDetailsResponseListener listener, int type) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onProductDetailsResponse(BillingResponses.SERVICE_TIMEOUT, new ArrayList<>());
    }
}
