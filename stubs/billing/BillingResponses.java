// Store billing library stand-in (stubs/): the fixed results the client reports.
package billing;

public final class BillingResponses {
    public static final BillingResult OK = BillingResult.of(0, "");
    public static final BillingResult USER_CANCELED = BillingResult.of(1, "User canceled the purchase.");
    public static final BillingResult BILLING_UNAVAILABLE = BillingResult.of(3, "Billing service unavailable on device.");
    public static final BillingResult DEVELOPER_ERROR = BillingResult.of(5, "Invalid purchase token.");
    public static final BillingResult ERROR = BillingResult.of(6, "An internal error occurred.");
    public static final BillingResult SERVICE_DISCONNECTED = BillingResult.of(-1, "Service connection is disconnected.");
    public static final BillingResult SERVICE_TIMEOUT = BillingResult.of(-3, "Timeout communicating with service.");
    public static final BillingResult FEATURE_NOT_SUPPORTED = BillingResult.of(-2, "Client does not support this feature.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = BillingResult.of(-2, "Client does not support subscriptions.");
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = BillingResult.of(-2, "Client does not support extra params.");
    public static final BillingResult MULTI_ITEM_NOT_SUPPORTED = BillingResult.of(-2, "Client does not support multi-item purchases.");
    public static final BillingResult OFFER_ID_NOT_SUPPORTED = BillingResult.of(-2, "Client does not support offer id token.");
    public static final BillingResult PRODUCT_DETAILS_NOT_SUPPORTED = BillingResult.of(-2, "Client does not support ProductDetails.");

    private BillingResponses() {
    }
}
