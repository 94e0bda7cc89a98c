// Store billing library stand-in (stubs/): purchases query params.
package billing;

public final class QueryPurchasesParams {
    public final String productType;

    public QueryPurchasesParams(Builder builder) {
        productType = builder.productType;
    }

    public static final class Builder {
        public String productType;
    }
}
