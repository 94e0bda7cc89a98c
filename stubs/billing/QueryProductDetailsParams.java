// Store billing library stand-in (stubs/): product details query params.
package billing;

import playbilling.ImmutableList;

public final class QueryProductDetailsParams {
    public final ImmutableList<Product> productList;

    public QueryProductDetailsParams(Builder builder) {
        productList = builder.productList;
    }

    /** Builder of the params. */
    public static final class Builder {
        public ImmutableList<Product> productList;
    }

    /** One product: its id and its type. */
    public static final class Product {
        public final String productId;
        public final String productType;

        public Product(Builder builder) {
            productId = builder.productId;
            productType = builder.productType;
        }

        public static final class Builder {
            public String productId;
            public String productType;
        }
    }
}
