// Store billing library stand-in (stubs/): asks the store for a buy intent without extra params.
package billing;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class LaunchCallable implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final String productId;
    private final String productType;

    public LaunchCallable(BillingClientImpl client, String productId, String productType, int unused) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() throws Exception {
        return client.service.getBuyIntent(client, productId, productType, null);
    }
}
