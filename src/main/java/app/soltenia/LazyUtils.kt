/*
 * Static helpers, exposed to Java through @JvmStatic, that build coroutine scopes, format objects
 * and continuations for diagnostics, size hash maps from an expected element count and copy a
 * map's first entry into a singleton map. The file-level suppression lets the code reach the
 * internal DispatchedContinuation type of kotlinx.coroutines. SynchronizedLazy also uses the
 * object itself as its "not initialized" marker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.soltenia

import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.DispatchedContinuation

public object LazyUtils {
    @JvmStatic
    public fun newScope(context: CoroutineContext): CoroutineScope {
        // A new Job is added only when the context has none, so the scope can be cancelled as a
        // unit. An existing Job is kept.
        val combined: CoroutineContext = if (context[Job] == null) {
            context + Job()
        } else {
            context
        }
        return CoroutineScope(combined)
    }

    @JvmStatic
    public fun simpleClassName(o: Any): String {
        return o::class.java.simpleName
    }

    @JvmStatic
    public fun identityHex(o: Any): String {
        return Integer.toHexString(System.identityHashCode(o))
    }

    @JvmStatic
    public fun capacityFor(i: Int): Int {
        // Negative counts pass through unchanged, and counts 0 to 2 get one extra slot.
        if (i < 0) return i

        if (i < 3) return i + 1

        if (i < 1073741824) {
            // Dividing by the 0.75 load factor lets i entries fit without a resize. For example, i
            // = 12 gives 12 / 0.75 + 1 = 17.
            val calculatedCapacity = (i / LazyUtils.DEFAULT_THRESHOLD + 1f).toInt()

            return calculatedCapacity
        }

        // Counts at or above 2^30 saturate at Int.MAX_VALUE.
        return Int.MAX_VALUE
    }

    @JvmStatic
    public fun continuationToString(continuation: Continuation<*>): String {
        if (continuation is DispatchedContinuation<*>) {
            return continuation.toString()
        }

        // If the continuation's own toString throws, the name falls back to its class name plus
        // its identity hash.
        val resultOrException1: kotlin.Result<String> = runCatching {
            val hashCode = Integer.toHexString(System.identityHashCode(continuation))
            "$continuation@$hashCode"
        }

        val share: kotlin.Result<String> = if (resultOrException1.isFailure) {
            val className = continuation::class.java.name
            val hashCode = Integer.toHexString(System.identityHashCode(continuation))
            kotlin.Result.success("$className@$hashCode")
        } else {
            resultOrException1
        }

        return share.getOrThrow()
    }

    @JvmStatic
    public fun <K, V> Map<K, V>.toSingletonMap(): Map<K, V> {
        // An empty map makes next() throw NoSuchElementException. When there are several entries,
        // only the first in iteration order is kept.
        val entry: Map.Entry<K, V> = this.entries.iterator().next()
        return Collections.singletonMap(entry.key, entry.value)
    }

    private const val DEFAULT_THRESHOLD: Float = 0.75f
}
