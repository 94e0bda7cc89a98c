/*
 * Coroutine dispatcher that posts blocks and delayed resumes to one Handler. The immediate variant
 * skips posting when the caller already runs on that handler's looper.
 */
package app.looper

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Runs coroutines on the handler's thread; with invokeImmediately, already on that thread they run
 * at once.
 */
class MainHandler(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : MainDispatcherBase() {
    /**
     * A dispatcher without the flag hands out a new copy with the flag set, sharing the handler
     * and name.
     */
    override val immediate: MainCoroutineDispatcher
        get() = if (invokeImmediately) this else MainHandler(handler, name, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val resume = Runnable { continuation.resume(Unit) }
        handler.postDelayed(resume, timeMillis)
        // Cancelling the waiting coroutine removes the pending resume, so it never fires.
        continuation.invokeOnCancellation { handler.removeCallbacks(resume) }
    }

    /**
     * Uses the handler's own text when no name was given.
     */
    override fun toString(): String = name ?: handler.toString()
}
