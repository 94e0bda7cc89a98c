package app.subscription

import android.text.TextUtils
import billing.a_2
import billing.d0_2
import billing.e_2
import billing.h0_2
import billing.i_2
import billing.w0_2
import kotlinx.coroutines.CompletableDeferred

object HandlePurchaseAcknowledgeCoroutine {
    suspend fun run(paramsBuilder: a_2.a_3): i_2 {
        val client = BillingUtils.billingClient
        val purchaseToken = paramsBuilder.a
            ?: throw IllegalArgumentException("Purchase token must be set")
        val params = a_2()
        params.a = purchaseToken
        // The listener completes the deferred with the client's response
        val deferred = CompletableDeferred<i_2>(null)
        val listener = e_2(deferred)
        
        // Each failed check completes the deferred with a fixed response instead of calling the
        // client.
        if (!client.b()) {
            listener.a(h0_2.l)
        } else if (TextUtils.isEmpty(params.a)) {
            c6.i_2.h("BillingClient", "Please provide a valid purchase token.")
            listener.a(h0_2.i)
        } else if (!client.k) {
            listener.a(h0_2.b)
        } else {
            val task = w0_2(client, params, listener)
            // The task gets a 30000 ms (30 s) limit; a null result is answered with client.i() so
            // the await below still completes.
            val result = client.j(task, 30000L, d0_2(listener, 1), client.g())
            if (result == null) {
                listener.a(client.i())
            }
        }
        return deferred.await()
    }
}
