package app.splash

import kotlinx.coroutines.delay
import state.SubscriptionStatus

object SplashCheckSubCoroutine {
    /**
     * Polls every 100 ms until the check state is non-null; waits forever otherwise.
     */
    suspend fun run() {
        while (SubscriptionStatus.isSubscriptionCheckedState == null) {
            delay(100)
        }
    }
}
