// Store billing library stand-in (stubs/): receives one billing result.
package billing;

public interface ResultListener {
    void onResult(BillingResult result);
}
