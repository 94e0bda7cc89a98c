// Store billing library stand-in (stubs/): the activity a buy flow opens with its BUY_INTENT. There
// is no store app to show the purchase, so the stand-in store ends the flow at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

import billing.StoreService;
import playbilling.BillingLogger;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getParcelableExtra("BUY_INTENT") == null) {
            BillingLogger.warn("ProxyBillingActivity", "Buy intent missing, nothing to buy.");
        } else {
            StoreService.finishBuyFlow();
        }
        finish();
    }
}
