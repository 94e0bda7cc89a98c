// Store billing library stand-in (stubs/): acknowledge-purchase params.
package billing;

public final class AcknowledgePurchaseParams {
    public String purchaseToken;

    /** Their builder. */
    public static final class Builder {
        public String purchaseToken;
    }
}
