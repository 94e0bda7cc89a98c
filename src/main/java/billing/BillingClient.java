package billing;

import android.content.Context;

/**
 * Abstract billing client; instances are created through {@link Builder}.
 */
public abstract class BillingClient {
  public static Builder newBuilder(Context context) {
    return new Builder(context);
  }

  public abstract void endConnection();

  public abstract boolean isReady();

  public abstract void startConnection(BillingClientStateListener listener);

  @Deprecated
  public abstract void queryPurchases(String skuType, PurchasesResponseListener listener);

  @Deprecated
  public abstract void querySkuDetailsAsync(SkuDetailsParams skuDetailsParams,
      SkuDetailsResponseListener listener);

  /**
   * Builder to configure and create a BillingClient instance.
   */
  public static final class Builder {
    public final Context context;
    /**
     * volatile so values set on another thread are seen by build.
     */
    public volatile PurchasesUpdatedListener purchasesListener;
    public volatile boolean pendingPurchasesEnabled;

    public Builder(Context context) {
      this.context = context;
    }

    /**
     * Creates a {@link BillingClient}. Throws an {@link IllegalArgumentException}
     * if the context or the {@link PurchasesListener} is missing, or if pending
     * purchases were not enabled.
     */
    public final BillingClient build() {
      if (context == null) {
        throw new IllegalArgumentException("Please provide a valid Context.");
      }
      if (purchasesListener == null) {
        throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
      }
      if (!pendingPurchasesEnabled) {
        throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
      }
      // The listener was already checked above, so this branch is always taken.
      if (purchasesListener != null) {
        return new BillingClientImpl(pendingPurchasesEnabled, context, purchasesListener);
      }
      return new BillingClientImpl(pendingPurchasesEnabled, context);
    }
  }
}
