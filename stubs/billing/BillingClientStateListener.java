// Store billing library stand-in (stubs/): told when the connection is set up or lost.
package billing;

public interface BillingClientStateListener {
    /** Setup finished with this result. */
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
