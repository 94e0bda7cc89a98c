/*
 * Pairs a billing result with its purchase list, stored as passed, null included.
 */
package billing;

import java.util.List;

public final class PurchasesResult {
    public final List purchases;
    public final BillingResult billingResult;

    public PurchasesResult(BillingResult billingResult, List list) {
        this.purchases = list;
        this.billingResult = billingResult;
    }
}
