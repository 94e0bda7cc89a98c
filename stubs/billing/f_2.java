// Store billing library stand-in (stubs/): hands a product details answer to a waiting coroutine.
package billing;

import java.util.List;

import kotlinx.coroutines.CompletableDeferred;

public final class f_2 {
    private final CompletableDeferred<l_2> result;

    public f_2(CompletableDeferred<l_2> result) {
        this.result = result;
    }

    public void a(BillingResult billingResult, List<ProductDetails> products) {
        result.complete(new l_2(billingResult, products));
    }
}
