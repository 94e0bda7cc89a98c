// Store billing library stand-in (stubs/): the result of a billing call.
package billing;

public final class BillingResult {
    public int responseCode;
    public String debugMessage = "";

    public static BillingResult of(int responseCode, String debugMessage) {
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        result.debugMessage = debugMessage;
        return result;
    }
}
