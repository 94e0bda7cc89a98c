/*
 * Shared billing state and helpers: the client, the fetched product details, a disconnected flag
 * and a reset callback that does nothing by default. acknowledgePurchase runs purchase handling on
 * the main thread, then acknowledges on IO only if the state is not 4 and the acknowledged field
 * is present and false.
 */
package app.subscription

import android.content.Context
import billing.BillingClientImpl
import billing.ProductDetails
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.febroapps.jailbreak.R

object BillingUtils {

    lateinit var billingClient: BillingClientImpl
    @JvmField
    var productDetails: ProductDetails? = null

    var disconnected = true
    @JvmField
    var resetCallback: () -> Unit = EmptyAction

    object EmptyAction : () -> Unit { override operator fun invoke() {} }

    suspend fun acknowledgePurchase(purchase: Purchase) {

        withContext(Dispatchers.Main) {
            HandlePurchaseCallbackCoroutine.run()
        }

        // raw purchase state 4 means pending
        if (purchase.json.optInt("purchaseState", 1) != 4 && !purchase.json.optBoolean("acknowledged", true)) {
            val acknowledgePurchaseParams = billing.AcknowledgePurchaseParams.Builder()
            // Uses the token field and falls back to purchaseToken only when token is absent.
            val token = purchase.json.optString("token", purchase.json.optString("purchaseToken"))
            acknowledgePurchaseParams.purchaseToken = token
            withContext(Dispatchers.IO) {
                HandlePurchaseAcknowledgeCoroutine.run(acknowledgePurchaseParams)
            }

        }

    }

    fun formatPeriod(s: String, context: Context): String {
        var result = ""
        if (s.length != 0) {
            val last = s.last()
            // Drops the first and last characters and parses the rest, so P3M gives 3 with unit M;
            // a non-numeric middle throws NumberFormatException.
            val intVal = s.substring(1, s.length - 1).toInt()
            when (last) {
                'D' -> result = context.resources.getQuantityString(R.plurals.day, intVal)
                'W' -> result = context.resources.getQuantityString(R.plurals.week, intVal)
                'M' -> result = context.resources.getQuantityString(R.plurals.month, intVal)
                'Y' -> result = context.resources.getQuantityString(R.plurals.year, intVal)
            }
            // Counts above one are prefixed, so P3M yields 3, a space and the month plural, while
            // P1W yields the plural text alone.
            if (intVal > 1) result = (intVal).toString()+" "+result
        }
        return result
    }
}
