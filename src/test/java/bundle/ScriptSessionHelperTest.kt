/*
 * Covers ScriptSessionHelper's session teardown, where it places a script tag in HTML, how it
 * routes coroutine exceptions, and the signal task run through TaskCallable. The expected
 * placement order, case by case, is: after the first head tag outside comments, else before a
 * closing head tag, else after a body tag, else before the first tag. When the only tag sits
 * inside a comment, the script goes at the very front. The injected script always appears wrapped
 * in a text/javascript script element.
 */
package bundle

import adinternal.EventHandler
import adinternal.JavascriptSessionImpl
import adinternal.SignalInfo
import adinternal.SignalSource
import billing.TaskCallable
import kotlinx.coroutines.CoroutineExceptionHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.AbstractMap
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class ScriptSessionHelperTest {
    private val js = "run()"
    private val script = "<script type=\"text/javascript\">run()</script>"

    @Test
    fun endingASessionUnregistersEveryHandler() {
        val unregistered = mutableListOf<String>()
        // The session's callback records, in order, each event name it is asked to unregister.
        val session = JavascriptSessionImpl { event, _ -> unregistered += event }
        val handler = object : EventHandler {}
        session.eventHandlers += AbstractMap.SimpleEntry("click", handler)
        session.eventHandlers += AbstractMap.SimpleEntry("close", handler)
        // accept unregisters each handler in insertion order and leaves the handler list empty.
        ScriptSessionHelper().accept(session)
        assertEquals(listOf("click", "close"), unregistered)
        assertTrue(session.eventHandlers.isEmpty())
    }

    @Test
    fun scriptGoesAfterTheFirstHeadOutsideComments() {
        assertEquals("<html><head>$script<title/></head></html>",
            ScriptSessionHelper.injectScript(js, "<html><head><title/></head></html>"))
        // A head inside an HTML comment is skipped, and a head tag with attributes still counts;
        // the script goes right after its closing bracket.
        assertEquals("<!-- <head> --><head x=\"1\">$script</head>",
            ScriptSessionHelper.injectScript(js, "<!-- <head> --><head x=\"1\"></head>"))
    }

    @Test
    fun scriptFallsBackToOtherTagsThenToTheFront() {
        assertEquals("<p>a</p>$script</HEAD>", ScriptSessionHelper.injectScript(js, "<p>a</p></HEAD>"))
        assertEquals("<body>$script<p>a</p></body>", ScriptSessionHelper.injectScript(js, "<body><p>a</p></body>"))
        assertEquals("text $script<p>a</p>", ScriptSessionHelper.injectScript(js, "text <p>a</p>"))
        // The only tag is inside an unclosed comment, so the script goes before everything.
        assertEquals("${script}plain <!-- <head>", ScriptSessionHelper.injectScript(js, "plain <!-- <head>"))
    }

    @Test
    fun coroutineExceptionsGoToTheContextHandlerElseTheThread() {
        val error = IllegalStateException("boom")
        var handled: Throwable? = null
        // A CoroutineExceptionHandler in the context receives the very same exception.
        ScriptSessionHelper.handleCoroutineException(CoroutineExceptionHandler { _, e -> handled = e }, error)
        assertSame(error, handled)

        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        val uncaught = mutableListOf<Throwable>()
        // The thread's handler is swapped for a recorder and restored in finally, since later
        // tests run on this thread.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            // With no handler in the context, the error goes to the thread's uncaught handler.
            ScriptSessionHelper.handleCoroutineException(EmptyCoroutineContext, error)
            // A handler that rethrows the same error passes it to the thread unchanged.
            ScriptSessionHelper.handleCoroutineException(CoroutineExceptionHandler { _, _ -> throw error }, error)
            ScriptSessionHelper.handleCoroutineException(CoroutineExceptionHandler { _, _ -> throw ArithmeticException() }, error)
        } finally {
            thread.uncaughtExceptionHandler = previous
        }
        assertSame(error, uncaught[0])
        assertSame(error, uncaught[1])
        // A handler that throws something else gives the thread a new exception caused by it, with
        // the original error attached as suppressed.
        assertTrue(uncaught[2].cause is ArithmeticException)
        assertSame(error, uncaught[2].suppressed.single())
    }

    @Test
    fun signalTaskReportsTheAppAndAdUnit() {
        val context = RuntimeEnvironment.getApplication()
        // Run with code 1, the task yields a SignalInfo carrying the requested ad unit, the app's
        // target SDK and false for instant app.
        val info = TaskCallable(SignalSource(context, SignalSource.Request("unit-1")), 1).call() as SignalInfo
        assertEquals("unit-1", info.adUnitId)
        assertEquals(context.applicationInfo.targetSdkVersion, info.targetSdkVersion)
        assertEquals(false, info.instantApp)
    }
}
