// Store billing library stand-in (stubs/): receives the answer of a purchases query.
package billing;

import java.util.List;

public interface PurchasesResponseListener {
    void onPurchasesResponse(BillingResult result, List<?> purchases);
}
