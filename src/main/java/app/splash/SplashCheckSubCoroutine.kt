/*
 * Suspends, polling every 100 ms, until SubscriptionStatus.subscribed becomes non-null.
 */
package app.splash

import kotlinx.coroutines.delay
import premium.SubscriptionStatus

object SplashCheckSubCoroutine {
    suspend fun run() {
        while (SubscriptionStatus.subscribed == null) {
            delay(100)
        }
    }
}
