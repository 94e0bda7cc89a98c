package com.tornevo.sten

import android.os.Bundle
import f.g_2
import billing.d_2
import ru.febroapps.jailbreak.R
import app.subscription.BillingConnectionListener
import app.subscription.BillingUtils
import app.subscription.PurchaseUpdateListener

class MainActivity : g_2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Each activity creation builds a new billing client and replaces the shared one, then
        // starts its connection.
        BillingUtils.billingClient = d_2(
            true,
            this,
            PurchaseUpdateListener
        )
            .apply { f(BillingConnectionListener()) }
    }
}
