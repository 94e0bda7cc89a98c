// Store stand-in (stubs/): answers the billing client in place of the store's billing service.
// It sells the products of catalogue.json beside this file; the user owns nothing and every buy
// flow is cancelled, unless a test's own call sets pendingPurchase.
package billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProxyBillingActivity;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class StoreService {
    /** Highest billing API version the store answers for. */
    public static final int API_VERSION = 17;
    /** What the next buy flow ends with; null cancels it. Set by tests only. */
    public static volatile Purchase pendingPurchase;
    /** What the user owns. Tests alone add to it. */
    public static final List<Purchase> owned = new ArrayList<>();
    static volatile BillingClientImpl buyer;

    private final Context context;

    public StoreService(Context context) {
        this.context = context;
    }

    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && apiVersion <= API_VERSION && ("subs".equals(type) || "inapp".equals(type)) ? 0 : 3;
    }

    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extras) {
        return isBillingSupported(apiVersion, packageName, type);
    }

    /** The catalogue entries for the requested products, in the catalogue's order. */
    public List<ProductDetails> getProductDetails(List<QueryProductDetailsParams.Product> products) throws IOException, JSONException {
        List<ProductDetails> found = new ArrayList<>();
        JSONArray catalogue = catalogue();
        for (int i = 0; i < catalogue.length(); i++) {
            ProductDetails details = new ProductDetails(catalogue.getJSONObject(i).toString());
            for (QueryProductDetailsParams.Product product : products) {
                if (product.productId.equals(details.productId) && product.productType.equals(details.productType)) {
                    found.add(details);
                    break;
                }
            }
        }
        return found;
    }

    public List<Purchase> getPurchases(String type) {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (owned) {
            for (Purchase purchase : owned) {
                if (type.equals(purchase.json.optString("type", "subs"))) {
                    purchases.add(purchase);
                }
            }
        }
        return purchases;
    }

    /** Marks the owned purchase with this token acknowledged: 0, or 8 (not owned). */
    public int acknowledgePurchase(String token) throws JSONException {
        synchronized (owned) {
            for (Purchase purchase : owned) {
                if (token.equals(purchase.json.optString("purchaseToken"))) {
                    purchase.json.put("acknowledged", true);
                    return 0;
                }
            }
        }
        return 8;
    }

    /** A buy intent for a catalogue product (4, item unavailable, otherwise). */
    public Bundle getBuyIntent(BillingClientImpl client, String productId, String type, Bundle extras)
            throws IOException, JSONException {
        Bundle result = new Bundle();
        List<QueryProductDetailsParams.Product> wanted = new ArrayList<>();
        QueryProductDetailsParams.Product.Builder product = new QueryProductDetailsParams.Product.Builder();
        product.productId = productId;
        product.productType = type;
        wanted.add(new QueryProductDetailsParams.Product(product));
        if (getProductDetails(wanted).isEmpty()) {
            result.putInt("RESPONSE_CODE", 4);
            result.putString("DEBUG_MESSAGE", "Item is not available for purchase.");
            return result;
        }
        buyer = client;
        Intent purchase = new Intent(context, ProxyBillingActivity.class).putExtra("productId", productId);
        result.putInt("RESPONSE_CODE", 0);
        result.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchase, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    /** Ends the buy flow ProxyBillingActivity shows: cancelled, or the purchase a test set. */
    public static void finishBuyFlow() {
        BillingClientImpl client = buyer;
        if (client == null) {
            return;
        }
        Purchase purchase = pendingPurchase;
        pendingPurchase = null;
        if (purchase == null) {
            client.notifyResult(BillingResponses.USER_CANCELED);
            return;
        }
        synchronized (owned) {
            owned.add(purchase);
        }
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        client.notifyPurchases(BillingResponses.OK, purchases);
    }

    private static JSONArray catalogue() throws IOException, JSONException {
        try (InputStream in = StoreService.class.getResourceAsStream("catalogue.json")) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
