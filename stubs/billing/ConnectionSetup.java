// Store billing library stand-in (stubs/): one connection attempt; its result is delivered once.
package billing;

public final class ConnectionSetup {
    public final BillingClientImpl client;
    public final BillingClientStateListener listener;
    public final Object lock = new Object();
    public boolean finished;

    public ConnectionSetup(BillingClientImpl client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /** Reports the first result on the main thread; later ones (a late timeout) are dropped. */
    public void deliverResult(BillingResult result) {
        synchronized (lock) {
            if (finished) {
                return;
            }
            finished = true;
        }
        if (result.responseCode == 0) {
            client.enableFeatures();
        }
        client.mainHandler.post(() -> listener.onBillingSetupFinished(result));
    }
}
