/*
 * Robolectric tests for small runtime helpers. They cover the app-set id fetcher's success,
 * failure and listener cleanup, the SynchronizedLazy and LazyUtils rules, Result, ArrayIterator,
 * function rendering and the platform hooks. The rest test RingBuffer overflow, StateHolder
 * versioning and the main-looper dispatcher. Asynchronous work lands only after idle() drains the
 * main looper.
 */
package app

import android.content.ContextWrapper
import android.os.Looper
import app.flow.NoValue
import app.flow.ReadOnlyStateFlow
import app.flow.RingBuffer
import app.flow.StateHolder
import app.looper.MainHandlerProvider
import app.soltenia.LazyUtils
import app.soltenia.LazyUtils.toSingletonMap
import app.soltenia.Result
import app.soltenia.SynchronizedLazy
import app.appsetid.AppSetIdFetcher
import app.appsetid.AppSetIdListener
import app.appsetid.AppSetIdScope
import exceptions.SuppressedExceptionHandler
import exceptions.impl.DefaultExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import lambda.AbstractFunction
import lambda.ArrayIterator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class RuntimeHelpersTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun appSetIdIsReportedWithItsScopeAndStaysTheSame() {
        val ids = mutableListOf<Pair<String, AppSetIdScope>>()
        val listener = object : AppSetIdListener {
            override fun onAppSetIdRetrieved(id: String, scope: AppSetIdScope) { ids += id to scope }
            override fun onAppSetIdRetrievalFailed(e: Exception?) = throw AssertionError(e)
        }
        val fetcher = AppSetIdFetcher()
        fetcher.fetch(RuntimeEnvironment.getApplication(), listener)
        // Two fetches on one fetcher each get their own listener and their own report.
        fetcher.fetch(RuntimeEnvironment.getApplication(), listener)
        idle()
        assertEquals(2, ids.size)
        assertEquals(AppSetIdScope.APP, ids[0].second)
        // Both reports match, so the id stays the same across fetches.
        assertEquals(ids[0], ids[1])
        // Each listener removed itself from pendingCallbacks when it completed.
        assertTrue(fetcher.pendingCallbacks.isEmpty())

        val failures = mutableListOf<Exception?>()
        // A context whose shared preferences throw makes the fetch fail, and that exception
        // reaches the failure callback exactly once.
        val broken = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            override fun getSharedPreferences(name: String, mode: Int) = throw IllegalStateException("no storage")
        }
        fetcher.fetch(broken, object : AppSetIdListener {
            override fun onAppSetIdRetrieved(id: String, scope: AppSetIdScope) = throw AssertionError(id)
            override fun onAppSetIdRetrievalFailed(e: Exception?) { failures += e }
        })
        idle()
        assertEquals("no storage", failures.single()!!.message)
    }

    @Test
    fun synchronizedLazyComputesOnceAndRetriesAfterAThrow() {
        var calls = 0
        // The first call throws and the second returns "v2", so calls records how often the
        // initializer ran.
        val lazy = SynchronizedLazy { if (++calls == 1) throw IllegalStateException() else "v$calls" }
        assertEquals("Lazy value not initialized yet.", lazy.toString())
        assertThrows(IllegalStateException::class.java) { lazy.value }
        // A throwing initializer leaves the lazy uninitialized, so the next read runs it again.
        assertFalse(lazy.isInitialized())
        assertEquals("v2", lazy.value)
        assertEquals("v2", lazy.value)
        assertEquals(2, calls)
        // After a success, the initializer reference is cleared.
        assertNull(lazy.initializer)
    }

    @Test
    fun lazyUtilsRules() {
        val job = Job()
        // A given Job is kept as the scope's job; when none is given, newScope adds one.
        assertSame(job, LazyUtils.newScope(job).coroutineContext[Job])
        assertTrue(LazyUtils.newScope(EmptyCoroutineContext).coroutineContext[Job] != null)
        // The capacityFor pairs are: -1 stays -1, 0 gives 1, 2 gives 3, 3 gives 5, 12 gives 17,
        // and 2^30 clamps to Int.MAX_VALUE.
        assertEquals(listOf(-1, 1, 3, 5, 17, Int.MAX_VALUE), listOf(-1, 0, 2, 3, 12, 1 shl 30).map(LazyUtils::capacityFor))
        val broken = object : Continuation<Unit> {
            override val context = EmptyCoroutineContext
            override fun resumeWith(result: kotlin.Result<Unit>) {}
            override fun toString(): String = throw IllegalStateException()
        }
        // When toString throws, the result falls back to the class name followed by "@".
        assertTrue(LazyUtils.continuationToString(broken).startsWith(broken.javaClass.name + "@"))
        // Only the first entry is kept; an empty map throws.
        assertEquals(mapOf("a" to 1), mapOf("a" to 1, "b" to 2).toSingletonMap())
        assertThrows(NoSuchElementException::class.java) { emptyMap<String, Int>().toSingletonMap() }
    }

    @Test
    fun smallHelpers() {
        val error = IllegalStateException()
        // exceptionOrNull unwraps a Failure and returns null for a plain value.
        assertSame(error, Result.exceptionOrNull(Result.Failure(error)))
        assertNull(Result.exceptionOrNull("value"))

        val iterator = ArrayIterator(arrayOf("a"))
        assertEquals("a", iterator.next())
        assertThrows(NoSuchElementException::class.java) { iterator.next() }
        // Reading past the end throws, and index stays at 1.
        assertEquals(1, iterator.index)

        // An anonymous AbstractFunction prints as its generic type with the String argument.
        assertEquals("lambda.AbstractFunction<java.lang.String>", (object : AbstractFunction<String>(0) {}).toString())

        val cause = RuntimeException()
        SuppressedExceptionHandler().addSuppressed(cause, error)
        // The handler attaches the exception to cause's suppressed list.
        assertSame(error, cause.suppressed.single())
        val generator = DefaultExceptionHandler().createGenerator()
        // This only checks that nextInt(5) lands in 0..4.
        assertTrue(generator.nextInt(5) in 0..4)
    }

    @Test
    fun ringBufferKeepsTheNewestValuesAndGrows() {
        // Capacity is 3, and the oldest value is dropped when the buffer is full.
        val buffer = RingBuffer<Int>(3, 0, BufferOverflow.DROP_OLDEST)
        (1..5).forEach(buffer::enqueue)
        assertEquals(3, buffer.count)
        // The backing array holds 4, so an index wraps by masking with 3, one less than the size.
        assertEquals(4, buffer.buffer!!.size)
        val kept = (0 until buffer.count).map { buffer.buffer!![((buffer.getFirstIndex() + it) and 3L).toInt()] }
        // Trace: 1, 2 and 3 fill the buffer, then 4 and 5 each drop the oldest, leaving 3, 4, 5
        // from the first index.
        assertEquals(listOf(3, 4, 5), kept)

        val none = RingBuffer<Int>(0, 0, BufferOverflow.DROP_OLDEST)
        // With capacity 0, every value is dropped and no array is ever allocated.
        none.enqueue(1)
        assertEquals(0, none.count)
        assertNull(none.buffer)
    }

    @Test
    fun stateHolderCountsChangesAndReadsTheMarkerAsNull() {
        val state = StateHolder<String?>(NoValue.MARKER)
        // The NoValue marker reads back as null.
        assertNull(state.value)
        // Starting from the marker, one change brings version to 2.
        state.setValue("a")
        assertEquals(2, state.version)
        // Setting an equal value leaves version unchanged.
        state.setValue("a")
        assertEquals(2, state.version)
        state.version = 3
        // From the forced 3, one change gives 5, so each change adds 2.
        state.setValue("b")
        assertEquals(5, state.version)
        // ReadOnlyStateFlow exposes the holder's current value.
        assertEquals("b", ReadOnlyStateFlow(state).value)
    }

    @Test
    fun mainDispatcherRunsBlocksOnTheMainLooper() {
        // A handler on the main looper runs posted work only once the looper is idled.
        val handler = MainHandlerProvider.createHandler(Looper.getMainLooper())
        var ran = false
        handler.post { ran = true }
        idle()
        assertTrue(ran)

        var thread: Thread? = null
        // Launching on mainDispatcher runs the block on the main looper's thread.
        CoroutineScope(MainHandlerProvider.mainDispatcher!!).launch { thread = Thread.currentThread() }
        idle()
        assertSame(Looper.getMainLooper().thread, thread)
    }
}
