/*
 * Starts a Play Billing subscription purchase when a view is clicked, unless SubscriptionStatus
 * already reports a subscription, in which case the fragment navigates home instead. onClick reads
 * the product cached in BillingUtils.productDetails, builds BillingFlowParams for its first
 * subscription offer, validates them, and hands them to the shared BillingUtils.billingClient. The
 * client's capability flags are checked in a fixed order, and any missing feature is reported as a
 * BillingResponses code through notifyResult before onClick returns. Otherwise a launch request,
 * with or without an extras Bundle, runs on the client's executor, onClick waits up to five
 * seconds for it, and a success opens ProxyBillingActivity with the returned buy intent.
 */
package app.subscription;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import billing.BillingClientImpl;
import billing.BillingFlowParams;
import billing.BillingResponses;
import billing.BillingResult;
import billing.LaunchCallable;
import billing.LaunchWithExtrasCallable;
import billing.ProductDetails;

import playbilling.BillingLogger;
import playbilling.ImmutableList;
import playbilling.ImmutableListIterator;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.tornevo.sten.subscription.SubFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Intrinsics;

import premium.SubscriptionStatus;

/**
 * Click handler that drives the whole purchase flow from the fragment it was built with; it keeps
 * no state of its own between clicks.
 */
public final class BuyClickListener implements View.OnClickListener {
    /**
     * Supplies both the navigation target for already-subscribed users and, through
     * requireActivity, the Activity that launches the billing screen.
     */
    public final SubFragment subFragment;

    public BuyClickListener(SubFragment fragment) {
        this.subFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        boolean hasOldSkuInfo;
        boolean hasExternalTransactionId;
        String productId;
        String productType;
        SkuDetails skuDetails;
        Future future;
        boolean hasExtraParams;
        SubFragment fragment = this.subFragment;
        // areEqual compares the boxed flag by value, so a null or false status both fall through
        // to the purchase flow and only an explicit true short-circuits.
        if (Intrinsics.areEqual(SubscriptionStatus.subscribed, true)) {
            fragment.navigateToHome();
            return;
        }
        // requireActivity throws IllegalStateException if the fragment is no longer attached, so a
        // click arriving after detach fails here before any billing work starts.
        Activity activity = fragment.requireActivity();
        // The reset callback is installed before the purchase starts, so it is already in place
        // when later billing code in BillingUtils reads it.
        BillingUtils.resetCallback = SetTrueAction.INSTANCE;
        ProductDetails productDetails = BillingUtils.productDetails;
        // BillingUtils.productDetails must have been loaded before the click; if it is still null,
        // checkNotNull throws a NullPointerException here.
        Intrinsics.checkNotNull(productDetails);
        // A product without a subscription offer list skips the entire block, so the click then
        // does nothing at all.
        if (productDetails.subscriptionOfferDetails != null) {
            BillingFlowParams.ProductDetailsParams.Builder builder = new BillingFlowParams.ProductDetailsParams.Builder();
            ProductDetails builderDetails = BillingUtils.productDetails;
            Intrinsics.checkNotNull(builderDetails);
            builder.productDetails = builderDetails;
            if (builderDetails.getOneTimePurchaseOfferDetails() != null) {
                Objects.requireNonNull(builderDetails.getOneTimePurchaseOfferDetails());
                builder.offerToken = builderDetails.getOneTimePurchaseOfferDetails().offerToken;
            }
            ProductDetails offerSource = BillingUtils.productDetails;
            Intrinsics.checkNotNull(offerSource);
            ArrayList offerDetailsList = offerSource.subscriptionOfferDetails;
            Intrinsics.checkNotNull(offerDetailsList);
            // The first subscription offer is the one that gets bought
            builder.offerToken = ((ProductDetails.SubscriptionOfferDetails) offerDetailsList.get(0)).offerToken;
            // The chosen offer's token may itself be null; both checks throw NullPointerException
            // with these messages before any params object is built.
            Objects.requireNonNull(builder.productDetails, "ProductDetails is required for constructing ProductDetailsParams.");
            Objects.requireNonNull(builder.offerToken, "offerToken is required for constructing ProductDetailsParams.");
            BillingFlowParams.ProductDetailsParams productDetailsParams = new BillingFlowParams.ProductDetailsParams(builder);
            // The list holds exactly one entry, so in the validation below the loop's
            // cross-product checks, which skip index 0, find nothing to compare against.
            ArrayList paramsList = new ArrayList(Collections.singletonList(productDetailsParams));
            boolean hasProducts = !paramsList.isEmpty();
            if (hasProducts) {
                BillingFlowParams.ProductDetailsParams firstParams = (BillingFlowParams.ProductDetailsParams) paramsList.get(0);
                for (int index = 0; index < paramsList.size(); index++) {
                    BillingFlowParams.ProductDetailsParams params = (BillingFlowParams.ProductDetailsParams) paramsList.get(index);
                    if (params == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                    // Index 0 serves as the reference product; a later entry must share its
                    // productType unless that entry is "play_pass_subs". For example, types
                    // ["subs", "inapp"] throw here, while ["subs", "play_pass_subs"] pass.
                    if (index != 0 && !params.productDetails.productType.equals(firstParams.productDetails.productType) && !params.productDetails.productType.equals("play_pass_subs")) {
                        throw new IllegalArgumentException("All products should have same ProductType.");
                    }
                }
                String packageName = firstParams.productDetails.getPackageName();
                Iterator it = paramsList.iterator();
                while (it.hasNext()) {
                    BillingFlowParams.ProductDetailsParams params = (BillingFlowParams.ProductDetailsParams) it.next();
                    // The package-name rule is waived whenever either the reference entry or the
                    // current entry is a "play_pass_subs" product.
                    if (!firstParams.productDetails.productType.equals("play_pass_subs") && !params.productDetails.productType.equals("play_pass_subs") && !packageName.equals(params.productDetails.getPackageName())) {
                        throw new IllegalArgumentException("All products must have the same package name.");
                    }
                }
                BillingFlowParams billingFlowParams = new BillingFlowParams();
                // packageNameSet becomes true as soon as the first product reports a non-empty
                // package name. That alone later marks the request as carrying extra params, which
                // then requires extraParamsSupported.
                billingFlowParams.packageNameSet = hasProducts && !((BillingFlowParams.ProductDetailsParams) paramsList.get(0)).productDetails.getPackageName().isEmpty();
                billingFlowParams.accountId = null;
                billingFlowParams.obfuscatedProfileId = null;
                if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) {
                    hasOldSkuInfo = false;
                } else {
                    hasOldSkuInfo = true;
                }
                if (TextUtils.isEmpty(null)) {
                    hasExternalTransactionId = false;
                } else {
                    hasExternalTransactionId = true;
                }
                // Old purchase information and an original external transaction id are mutually
                // exclusive; supplying both is rejected before anything is sent.
                if (hasOldSkuInfo && hasExternalTransactionId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParams = new BillingFlowParams.SubscriptionUpdateParams();
                subscriptionUpdateParams.oldPurchaseToken = null;
                subscriptionUpdateParams.prorationMode = 0;
                billingFlowParams.updateParams = subscriptionUpdateParams;
                billingFlowParams.skusToReplace = new ArrayList<>();
                billingFlowParams.isOfferPersonalized = false;
                // The params list is frozen into an ImmutableList here, and the launch code below
                // reads products only from this copy.
                billingFlowParams.productDetailsParamsList = ImmutableList.copyOf(paramsList);
                BillingClientImpl billingClientImpl = BillingUtils.billingClient;
                if (billingClientImpl != null) {
                    // A client that is not connected gets SERVICE_DISCONNECTED through
                    // notifyResult, and no launch is attempted.
                    if (!billingClientImpl.isReady()) {
                        billingClientImpl.notifyResult(BillingResponses.SERVICE_DISCONNECTED);
                        return;
                    }
                    ArrayList skuDetailsList = new ArrayList();
                    skuDetailsList.addAll(billingFlowParams.skusToReplace);
                    ImmutableList productParamsList = billingFlowParams.productDetailsParamsList;
                    // skusToReplace was set to a new empty list above, so skuDetailsList is empty
                    // in this flow and skuDetails ends up null.
                    Iterator skuIterator = skuDetailsList.iterator();
                    if (skuIterator.hasNext()) {
                        skuDetails = (SkuDetails) skuIterator.next();
                    } else {
                        skuDetails = null;
                    }
                    ImmutableListIterator paramsIterator = (ImmutableListIterator) productParamsList.listIterator(0);
                    BillingFlowParams.ProductDetailsParams launchParams;
                    if (paramsIterator.hasNext()) {
                        launchParams = (BillingFlowParams.ProductDetailsParams) paramsIterator.next();
                    } else {
                        launchParams = null;
                    }
                    // The launched item's id and type come from the first legacy SkuDetails when
                    // there is one, and otherwise from the first ProductDetailsParams entry.
                    if (skuDetails != null) {
                        productId = skuDetails.getSku();
                        productType = skuDetails.getType();
                    } else {
                        ProductDetails launchDetails = launchParams.productDetails;
                        productId = launchDetails.productId;
                        productType = launchDetails.productType;
                    }
                    // From here on, capability gates run in a fixed order: subscriptions, extra
                    // params, multi-item, then ProductDetails support. The first gate that fails
                    // logs a warning, reports its own BillingResponses code, and returns.
                    if (!productType.equals("subs") || billingClientImpl.subscriptionsSupported) {
                        // hasExtraParams becomes true when any of these holds: an account or
                        // profile id is set, the proration mode is non-zero, packageNameSet is
                        // true, or the offer is personalized. For example, a product with a
                        // non-empty package name makes it true even when every other field is
                        // empty.
                        if (billingFlowParams.accountId == null && billingFlowParams.obfuscatedProfileId == null && billingFlowParams.updateParams.prorationMode == 0 && !billingFlowParams.packageNameSet && !billingFlowParams.isOfferPersonalized) {
                            hasExtraParams = false;
                        } else {
                            hasExtraParams = true;
                        }
                        if (!hasExtraParams || billingClientImpl.extraParamsSupported) {
                            // Only the legacy SkuDetails count is tested here; a list with more
                            // than one entry needs multiItemSupported.
                            if (skuDetailsList.size() <= 1 || billingClientImpl.multiItemSupported) {
                                // Reaching the code below with a non-empty product list therefore
                                // guarantees productDetailsSupported is true, which decides the
                                // API version chosen later.
                                if (!productParamsList.isEmpty() && !billingClientImpl.productDetailsSupported) {
                                    BillingLogger.warn("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                    billingClientImpl.notifyResult(BillingResponses.PRODUCT_DETAILS_NOT_SUPPORTED);
                                    return;
                                }
                                // Clients that support extra params get a Bundle describing the
                                // purchase and a LaunchWithExtrasCallable; other clients get a
                                // LaunchCallable that carries only the id and type.
                                if (billingClientImpl.extraParamsSupported) {
                                    boolean pendingPurchasesSupported = billingClientImpl.pendingPurchasesSupported;
                                    boolean prepaidPlansEnabled = billingClientImpl.enablePrepaidPlans;
                                    boolean alternativeBillingEnabled = billingClientImpl.enableAlternativeBilling;
                                    String libraryVersion = billingClientImpl.billingLibraryVersion;
                                    int debugLevel = BillingLogger.debugLevel;
                                    Bundle extraParams = new Bundle();
                                    // The library version is written unconditionally; every other
                                    // key is added only when its value is set, so absent keys mean
                                    // "not used".
                                    extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                    int prorationMode = billingFlowParams.updateParams.prorationMode;
                                    if (prorationMode != 0) {
                                        extraParams.putInt("prorationMode", prorationMode);
                                    }
                                    if (!TextUtils.isEmpty(billingFlowParams.accountId)) {
                                        extraParams.putString("accountId", billingFlowParams.accountId);
                                    }
                                    if (!TextUtils.isEmpty(billingFlowParams.obfuscatedProfileId)) {
                                        extraParams.putString("obfuscatedProfileId", billingFlowParams.obfuscatedProfileId);
                                    }
                                    if (billingFlowParams.isOfferPersonalized) {
                                        extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putStringArrayList("skusToReplace", new ArrayList(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty(billingFlowParams.updateParams.oldPurchaseToken)) {
                                        extraParams.putString("oldSkuPurchaseToken", billingFlowParams.updateParams.oldPurchaseToken);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("originalExternalTransactionId", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("paymentsPurchaseParams", null);
                                    }
                                    // Pending purchases are announced only when the client
                                    // supports them and prepaid plans are enabled; either flag
                                    // alone adds nothing.
                                    if (pendingPurchasesSupported && prepaidPlansEnabled) {
                                        extraParams.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (alternativeBillingEnabled) {
                                        extraParams.putBoolean("enableAlternativeBilling", true);
                                    }
                                    // The legacy SkuDetails path and the ProductDetails path fill
                                    // the same Bundle keys from different sources; only one of
                                    // them runs.
                                    if (!skuDetailsList.isEmpty()) {
                                        ArrayList skuDetailsTokens = new ArrayList();
                                        ArrayList offerIdTokens = new ArrayList();
                                        ArrayList offerTypes = new ArrayList();
                                        ArrayList offerIds = new ArrayList();
                                        ArrayList serializedDocIds = new ArrayList();
                                        int hasOfferType = 0;
                                        boolean hasOfferIdToken = false;
                                        boolean hasOfferId = false;
                                        boolean hasSerializedDocId = false;
                                        // Every SKU appends exactly one entry to each offer list,
                                        // even when that entry is empty, so the lists stay
                                        // index-aligned with skuDetailsList. skuDetailsTokens is
                                        // the exception: it gets only non-empty tokens.
                                        for (Object item : skuDetailsList) {
                                            SkuDetails sku = (SkuDetails) item;
                                            if (!sku.json.optString("skuDetailsToken").isEmpty()) {
                                                skuDetailsTokens.add(sku.json.optString("skuDetailsToken"));
                                            }
                                            String offerIdToken = sku.json.optString("offerIdToken");
                                            // The camelCase "offerIdToken" key is preferred, and
                                            // the snake_case "offer_id_token" key is read only
                                            // when the first is empty.
                                            if (offerIdToken.isEmpty()) {
                                                offerIdToken = sku.json.optString("offer_id_token");
                                            }
                                            String offerId = sku.json.optString("offer_id");
                                            int offerType = sku.json.optInt("offer_type");
                                            String serializedDocId = sku.json.optString("serializedDocid");
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferId |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(Integer.valueOf(offerType));
                                            // hasOfferType is an int used as a boolean: it is
                                            // OR-ed with 1 for any non-zero offer type, so one
                                            // typed offer anywhere is enough to send the whole
                                            // list.
                                            hasOfferType |= offerType == 0 ? 0 : 1;
                                            hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                            serializedDocIds.add(serializedDocId);
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        // Each aligned list is sent only if at least one entry is
                                        // non-empty. For example, two SKUs with offer ids "a" and
                                        // "" send SKU_OFFER_ID_LIST as ["a", ""], while two empty
                                        // ids send no list at all.
                                        if (hasOfferIdToken) {
                                            extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferId) {
                                            extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferType != 0) {
                                            extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        if (hasSerializedDocId) {
                                            extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        // The first SKU is already the primary productId, so only
                                        // entries from index 1 onward become additional SKUs. With
                                        // three SKUs, additionalSkus holds the SKUs at indexes 1
                                        // and 2, and additionalSkuTypes holds their types.
                                        if (skuDetailsList.size() > 1) {
                                            ArrayList additionalSkus = new ArrayList(skuDetailsList.size() - 1);
                                            ArrayList additionalSkuTypes = new ArrayList(skuDetailsList.size() - 1);
                                            for (int index = 1; index < skuDetailsList.size(); index++) {
                                                additionalSkus.add(((SkuDetails) skuDetailsList.get(index)).getSku());
                                                additionalSkuTypes.add(((SkuDetails) skuDetailsList.get(index)).getType());
                                            }
                                            extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                            extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    } else {
                                        // The capacity is the product count minus one, because the
                                        // first product is the primary item and never enters these
                                        // lists.
                                        ArrayList additionalSkus = new ArrayList(productParamsList.size() - 1);
                                        ArrayList additionalSkuTypes = new ArrayList(productParamsList.size() - 1);
                                        ArrayList skuDetailsTokens = new ArrayList();
                                        ArrayList offerTokens = new ArrayList();
                                        for (int index = 0; index < productParamsList.size(); index++) {
                                            BillingFlowParams.ProductDetailsParams params = (BillingFlowParams.ProductDetailsParams) productParamsList.get(index);
                                            ProductDetails details = params.productDetails;
                                            if (!details.skuDetailsToken.isEmpty()) {
                                                skuDetailsTokens.add(details.skuDetailsToken);
                                            }
                                            // Every product appends its offer token, so on this
                                            // path SKU_OFFER_ID_TOKEN_LIST is always put into the
                                            // Bundle.
                                            offerTokens.add(params.offerToken);
                                            if (index > 0) {
                                                additionalSkus.add(((BillingFlowParams.ProductDetailsParams) productParamsList.get(index)).productDetails.productId);
                                                additionalSkuTypes.add(((BillingFlowParams.ProductDetailsParams) productParamsList.get(index)).productDetails.productType);
                                            }
                                        }
                                        extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                        if (!skuDetailsTokens.isEmpty()) {
                                            extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                            extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // Because the ProductDetails path always writes this key, a
                                    // client without offerIdTokenSupported always fails here with
                                    // OFFER_ID_NOT_SUPPORTED on that path.
                                    if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClientImpl.offerIdTokenSupported) {
                                        billingClientImpl.notifyResult(BillingResponses.OFFER_ID_NOT_SUPPORTED);
                                        return;
                                    }
                                    // The SKU's own package name wins when it is non-empty, and
                                    // the first product's package name is the fallback.
                                    // hasSkuPackageName records whether either one was written,
                                    // and it feeds the API version choice below.
                                    boolean hasSkuPackageName = false;
                                    if (skuDetails == null || TextUtils.isEmpty(skuDetails.getSkuPackageName())) {
                                        if (launchParams != null && !TextUtils.isEmpty(launchParams.productDetails.getPackageName())) {
                                            hasSkuPackageName = true;
                                            extraParams.putString("skuPackageName", launchParams.productDetails.getPackageName());
                                        }
                                    } else {
                                        hasSkuPackageName = true;
                                        extraParams.putString("skuPackageName", skuDetails.getSkuPackageName());
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("accountName", null);
                                    }
                                    // A "PROXY_PACKAGE" extra on the launching activity's intent
                                    // is forwarded together with that package's version name. If
                                    // the package is not installed, the version is recorded as
                                    // "package not found" instead of failing the launch.
                                    Intent intent = activity.getIntent();
                                    if (intent == null) {
                                        BillingLogger.warn("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                        extraParams.putString("proxyPackage", proxyPackage);
                                        try {
                                            extraParams.putString("proxyPackageVersion", billingClientImpl.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            extraParams.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // The highest version the request qualifies for is used: 17
                                    // for ProductDetails, 15 for subscription updates with a known
                                    // package, and otherwise 9 or 6 depending on pending-purchase
                                    // support. In this flow the list holds one product and the
                                    // earlier gate ensured productDetailsSupported, so the result
                                    // is 17.
                                    int launchApiVersion;
                                    if (billingClientImpl.productDetailsSupported && !productParamsList.isEmpty()) {
                                        launchApiVersion = 17;
                                    } else if (billingClientImpl.subscriptionsUpdateSupported && hasSkuPackageName) {
                                        launchApiVersion = 15;
                                    } else {
                                        launchApiVersion = billingClientImpl.pendingPurchasesSupported ? 9 : 6;
                                    }
                                    // The launch runs as a task on the client's executor with a
                                    // 5000 ms limit. Its Future is read below, shared by both
                                    // branches.
                                    future = billingClientImpl.submitTask(new LaunchWithExtrasCallable(billingClientImpl, launchApiVersion, productId, productType, billingFlowParams, extraParams), 5000L, null, billingClientImpl.executor);
                                } else {
                                    future = billingClientImpl.submitTask(new LaunchCallable(billingClientImpl, productId, productType, 0), 5000L, null, billingClientImpl.executor);
                                }
                                try {
                                    // get blocks onClick's thread for up to 5000 ms while it waits
                                    // for the launch Bundle.
                                    Bundle buyResult = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = BillingLogger.getResponseCode(buyResult, "BillingClient");
                                    String debugMessage = BillingLogger.getDebugMessage(buyResult, "BillingClient");
                                    // A response code of 0 means success; any other code is logged
                                    // and forwarded, together with the Bundle's debug message, as
                                    // a BillingResult.
                                    if (responseCode != 0) {
                                        BillingLogger.warn("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                        BillingResult billingResult = new BillingResult();
                                        billingResult.responseCode = responseCode;
                                        billingResult.debugMessage = debugMessage;
                                        billingClientImpl.notifyResult(billingResult);
                                        return;
                                    }
                                    // The PendingIntent under "BUY_INTENT" is handed to
                                    // ProxyBillingActivity, which this activity starts to show the
                                    // purchase screen.
                                    Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                                    buyIntent.putExtra("BUY_INTENT", (PendingIntent) buyResult.getParcelable("BUY_INTENT"));
                                    activity.startActivity(buyIntent);
                                } catch (TimeoutException | CancellationException e) {
                                    BillingLogger.error("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                    billingClientImpl.notifyResult(BillingResponses.SERVICE_TIMEOUT);
                                    return;
                                } catch (Exception e) {
                                    BillingLogger.error("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                    billingClientImpl.notifyResult(BillingResponses.SERVICE_DISCONNECTED);
                                    return;
                                }
                            } else {
                                BillingLogger.warn("BillingClient", "Current client doesn't support multi-item purchases.");
                                billingClientImpl.notifyResult(BillingResponses.MULTI_ITEM_NOT_SUPPORTED);
                                return;
                            }
                        } else {
                            BillingLogger.warn("BillingClient", "Current client doesn't support extra params for buy intent.");
                            billingClientImpl.notifyResult(BillingResponses.EXTRA_PARAMS_NOT_SUPPORTED);
                            return;
                        }
                    } else {
                        BillingLogger.warn("BillingClient", "Current client doesn't support subscriptions.");
                        billingClientImpl.notifyResult(BillingResponses.SUBSCRIPTIONS_NOT_SUPPORTED);
                        return;
                    }
                } else {
                    // A billingClient that was never assigned raises Kotlin's
                    // uninitialized-property exception, so BillingUtils must set up the client
                    // before any click.
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }
            } else {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
        }
    }
}
