/*
 * Runs the suspending onBackground in the caller's own context, then runs onMain on the main
 * dispatcher.
 */
package app.subscription

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BackgroundTaskExecutorCoroutine {
    suspend fun run(
        onBackground: suspend () -> Unit,
        onMain: () -> Unit
    ) {
        onBackground()
        withContext(Dispatchers.Main) {
            onMain()
        }
    }
}
