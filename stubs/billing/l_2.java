// Store billing library stand-in (stubs/): a product details answer (a: result, b: products).
package billing;

import java.util.List;

public final class l_2 {
    public final BillingResult a;
    public final List<ProductDetails> b;

    public l_2(BillingResult a, List<ProductDetails> b) {
        this.a = a;
        this.b = b;
    }
}
