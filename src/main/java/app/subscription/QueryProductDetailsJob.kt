package app.subscription

import c6.i_2
import kotlinx.coroutines.CompletableDeferred

class QueryProductDetailsJob(val params: h2.p_2) {
    suspend fun run(): List<h2.j_2>? {
        val client = BillingUtils.billingClient
        val result = CompletableDeferred<h2.l_2>()
        val listener = h2.f_2(result)
        // Every failure branch completes the deferred with an empty list, so the await below does
        // not wait on those paths.
        if (!client.b()) {
            listener.a(h2.h0_2.l, ArrayList())
        } else if (!client.p) {
            i_2.h("BillingClient", "Querying product details is not supported.")
            listener.a(h2.h0_2.r, ArrayList())
        } else if (client.j(h2.t0_2(client, params, listener), 30000L, h2.u0_2(listener, 0), client.g()) == null) {
            // the query could not be scheduled
            listener.a(client.i(), ArrayList())
        }
        // This may be null, and callers check for that.
        return result.await().b
    }
}
