/*
 * Shows the main layout. On each creation it builds a billing client wired to the shared purchase
 * listener, starts the client's connection and stores the client in BillingUtils.
 */
package com.tornevo.sten

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import billing.BillingClientImpl
import ru.febroapps.jailbreak.R
import app.subscription.BillingConnectionListener
import app.subscription.BillingUtils
import app.subscription.PurchaseUpdateListener

class MainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        BillingUtils.billingClient = BillingClientImpl(
            true,
            this,
            PurchaseUpdateListener.instance
        )
            .apply { startConnection(BillingConnectionListener()) }
    }
}
