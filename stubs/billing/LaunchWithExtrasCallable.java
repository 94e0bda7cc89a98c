// Store billing library stand-in (stubs/): asks the store for a buy intent with extra params.
package billing;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class LaunchWithExtrasCallable implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final String productId;
    private final String productType;
    private final Bundle extras;

    /**
     * Ignores apiVersion and params, while the library sends the API version to the store.
     */
    public LaunchWithExtrasCallable(BillingClientImpl client, int apiVersion, String productId, String productType,
                                    BillingFlowParams params, Bundle extras) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
        this.extras = extras;
    }

    @Override
    public Bundle call() throws Exception {
        return client.service.getBuyIntent(client, productId, productType, extras);
    }
}
