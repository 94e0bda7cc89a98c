// Store billing library stand-in (stubs/): what a buy flow is to buy.
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

import playbilling.ImmutableList;

/**
 * Fields are set directly with no checks, unlike the real class, whose builder validates them
 * before building.
 */
public final class BillingFlowParams {
    public boolean packageNameSet;
    public String accountId;
    public String obfuscatedProfileId;
    public SubscriptionUpdateParams updateParams;
    public ArrayList<SkuDetails> skusToReplace;
    public boolean isOfferPersonalized;
    public ImmutableList<ProductDetailsParams> productDetailsParamsList;

    public static final class ProductDetailsParams {
        public final ProductDetails productDetails;
        public final String offerToken;

        public ProductDetailsParams(Builder builder) {
            productDetails = builder.productDetails;
            offerToken = builder.offerToken;
        }

        public static final class Builder {
            public ProductDetails productDetails;
            public String offerToken;
        }
    }

    public static final class SubscriptionUpdateParams {
        public String oldPurchaseToken;
        public int prorationMode;
    }
}
