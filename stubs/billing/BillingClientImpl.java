// Store billing library stand-in (stubs/): the billing client. It talks to the stand-in store
// (StoreService), which sells nothing unless a test sets a purchase.
package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import playbilling.BillingLogger;

public final class BillingClientImpl extends BillingClient {
    public final Context context;
    public final boolean pendingPurchasesEnabled;
    public final PurchasesUpdatedListener purchasesListener;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newCachedThreadPool(new BillingThreadFactory());
    public final String billingLibraryVersion = "6.0.1";

    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int connectionState;
    public volatile StoreService service;
    public int billingApiVersion;
    public boolean supportsApi6, supportsApi9, supportsApi10, supportsApi14, supportsApi15, supportsApi16, supportsApi17;
    public boolean subscriptionsSupported;
    public boolean subscriptionsUpdateSupported;
    public boolean extraParamsSupported;
    public boolean multiItemSupported;
    public boolean pendingPurchasesSupported;
    public boolean offerIdTokenSupported;
    public boolean productDetailsSupported;
    public boolean enablePrepaidPlans;
    public boolean enableAlternativeBilling;
    /** Whether purchases can be acknowledged. */
    public boolean acknowledgeSupported;

    public BillingClientImpl(boolean pendingPurchasesEnabled, Context context, PurchasesUpdatedListener listener) {
        this.pendingPurchasesEnabled = pendingPurchasesEnabled;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.purchasesListener = listener;
    }

    public BillingClientImpl(boolean pendingPurchasesEnabled, Context context) {
        this(pendingPurchasesEnabled, context, null);
    }

    @Override
    public boolean isReady() {
        return connectionState == 2 && service != null;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        if (isReady()) {
            mainHandler.post(() -> listener.onBillingSetupFinished(BillingResponses.OK));
            return;
        }
        connectionState = 1;
        // The store is made in process here, where the real client binds to the store's service
        // and waits for it to connect.
        service = new StoreService(context);
        ConnectionSetup setup = new ConnectionSetup(this, listener);
        if (submitTask(new TaskCallable(setup, 0), 30000L, new ClientTask(setup, 0), executor) == null) {
            setup.deliverResult(notScheduledResult());
        }
    }

    @Override
    public void endConnection() {
        // This only marks the client closed and drops the store, while the real client also
        // unbinds from the service and shuts down its executor.
        connectionState = 3;
        service = null;
    }

    @Override
    public void queryPurchases(String skuType, PurchasesResponseListener listener) {
        if (!isReady()) {
            listener.onPurchasesResponse(BillingResponses.SERVICE_DISCONNECTED, new ArrayList<>());
            return;
        }
        Callable<Object> query = () -> {
            listener.onPurchasesResponse(BillingResponses.OK, service.getPurchases(skuType));
            return null;
        };
        Runnable onTimeout = () -> listener.onPurchasesResponse(BillingResponses.SERVICE_TIMEOUT, new ArrayList<>());
        if (submitTask(query, 30000L, onTimeout, executor) == null) {
            listener.onPurchasesResponse(notScheduledResult(), new ArrayList<>());
        }
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams skuDetailsParams, SkuDetailsResponseListener listener) {
        // Unlike the real client, this never asks the store: a ready client always gets
        // FEATURE_NOT_SUPPORTED and a null list.
        listener.onSkuDetailsResponse(isReady() ? BillingResponses.FEATURE_NOT_SUPPORTED : BillingResponses.SERVICE_DISCONNECTED, null);
    }

    /** Runs the task on the executor; onTimeout runs if it is not done in time. Null if it could not start. */
    public Future<?> submitTask(Callable<?> task, long timeoutMs, Runnable onTimeout, ExecutorService executor) {
        final Future<?> future;
        try {
            future = executor.submit(task);
        } catch (Exception e) {
            BillingLogger.warn("BillingClient", "Async task throws exception: " + e);
            return null;
        }
        if (onTimeout != null) {
            mainHandler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    BillingLogger.warn("BillingClient", "Async task is taking too long, cancel it!");
                    onTimeout.run();
                }
            }, timeoutMs);
        }
        return future;
    }

    /** The result to report when a task could not be scheduled. */
    public BillingResult notScheduledResult() {
        return connectionState == 0 || connectionState == 3 ? BillingResponses.SERVICE_DISCONNECTED : BillingResponses.ERROR;
    }

    /** Reports a failed buy flow to the purchases listener on the main thread. */
    public void notifyResult(BillingResult result) {
        notifyPurchases(result, null);
    }

    public void notifyPurchases(BillingResult result, List<Purchase> purchases) {
        mainHandler.post(() -> purchasesListener.onPurchasesUpdated(result, purchases));
    }

    /** Turns the API versions the connection probe found into the features the client offers. */
    void enableFeatures() {
        acknowledgeSupported = billingApiVersion >= 3;
        extraParamsSupported = supportsApi6;
        multiItemSupported = supportsApi9;
        pendingPurchasesSupported = supportsApi9 && pendingPurchasesEnabled;
        offerIdTokenSupported = supportsApi9;
        subscriptionsUpdateSupported = supportsApi15;
        productDetailsSupported = supportsApi17;
    }
}
