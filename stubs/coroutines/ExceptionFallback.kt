// Coroutine library stand-in (stubs/): where a coroutine exception goes when its context has no
// handler: the current thread's uncaught exception handler.
package coroutines

import kotlin.coroutines.CoroutineContext

object ExceptionFallback {
    @JvmStatic
    fun handleUncaught(context: CoroutineContext, exception: Throwable) {
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler?.uncaughtException(thread, exception)
    }
}
