// Store billing library stand-in (stubs/): a product of the store's catalogue, read from its JSON.
package billing;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    public final String productId;
    public final String productType;
    public final String skuDetailsToken;
    /** Null for products that are not subscriptions. */
    public final ArrayList<SubscriptionOfferDetails> subscriptionOfferDetails;
    private final JSONObject json;

    public ProductDetails(String json) throws JSONException {
        this.json = new JSONObject(json);
        productId = this.json.getString("productId");
        productType = this.json.getString("type");
        skuDetailsToken = this.json.optString("skuDetailsToken");
        JSONArray offers = this.json.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            subscriptionOfferDetails = null;
        } else {
            subscriptionOfferDetails = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                subscriptionOfferDetails.add(new SubscriptionOfferDetails(offers.getJSONObject(i)));
            }
        }
    }

    public String getPackageName() {
        return json.optString("packageName");
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        JSONObject offer = json.optJSONObject("oneTimePurchaseOfferDetails");
        return offer == null ? null : new OneTimePurchaseOfferDetails(offer);
    }

    public static final class SubscriptionOfferDetails {
        public final String offerToken;
        public final PricingPhases pricingPhases;

        SubscriptionOfferDetails(JSONObject json) throws JSONException {
            offerToken = json.getString("offerIdToken");
            pricingPhases = new PricingPhases(json.getJSONArray("pricingPhases"));
        }
    }

    public static final class PricingPhases {
        public final List<PricingPhase> phaseList = new ArrayList<>();

        PricingPhases(JSONArray phases) throws JSONException {
            for (int i = 0; i < phases.length(); i++) {
                phaseList.add(new PricingPhase(phases.getJSONObject(i)));
            }
        }
    }

    public static final class PricingPhase {
        /** Price in micros of the currency; 0 for a free phase. */
        public final long priceAmount;
        public final String billingPeriod;
        public final String formattedPrice;

        /**
         * Reads only price, period and formatted price; the library's pricing phase also gives
         * currency code, recurrence mode and billing cycle count.
         */
        PricingPhase(JSONObject json) throws JSONException {
            priceAmount = json.getLong("priceAmountMicros");
            billingPeriod = json.getString("billingPeriod");
            formattedPrice = json.getString("formattedPrice");
        }
    }

    public static final class OneTimePurchaseOfferDetails {
        public final String offerToken;

        /**
         * Reads only the offer token; the library's one-time offer also gives formatted price,
         * price in micros and currency code.
         */
        OneTimePurchaseOfferDetails(JSONObject json) {
            offerToken = json.optString("offerIdToken");
        }
    }
}
