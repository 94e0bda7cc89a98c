// Store billing library stand-in (stubs/): hands a product details answer to a waiting coroutine.
package billing;

import java.util.List;

import kotlinx.coroutines.CompletableDeferred;

public final class ProductDetailsResponseListener {
    private final CompletableDeferred<ProductDetailsResult> result;

    public ProductDetailsResponseListener(CompletableDeferred<ProductDetailsResult> result) {
        this.result = result;
    }

    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> products) {
        result.complete(new ProductDetailsResult(billingResult, products));
    }
}
