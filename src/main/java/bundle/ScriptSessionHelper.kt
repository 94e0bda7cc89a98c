/*
 * Holds three unrelated helpers that share no state. accept tears down a JavaScript session by
 * unregistering its stored event handlers. handleCoroutineException routes a coroutine failure
 * either to the context's handler or to ExceptionFallback. injectScript wraps a script body in a
 * script tag, maps every HTML comment range and then offers those ranges to each ScriptInjection
 * placement it tries.
 */
package bundle

import adinternal.EventHandler
import adinternal.ExceptionReporter
import adinternal.JavascriptSession
import adinternal.JavascriptSessionImpl
import adinternal.Option
import adinternal.SampledExceptionReporter
import adinternal.ValueConsumer
import adlog.AdLog
import billing.BillingResult
import billing.PurchasesResponseListener
import coroutines.ExceptionFallback
import kotlinx.coroutines.CoroutineExceptionHandler
import ru.febroapps.jailbreak.R
import scripts.ScriptInjection
import text.Strings
import validation.Checks
import java.util.AbstractMap
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext

class ScriptSessionHelper : ValueConsumer, ExceptionReporter, SampledExceptionReporter, PurchasesResponseListener {
    constructor()

    /**
     * The argument is neither stored nor used, so both constructors build the same object.
     */
    constructor(value: Any?)

    /**
     * Works only on a JavascriptSessionImpl; null or any other value fails at the casts.
     */
    override fun accept(value: Any?) {
        (value as JavascriptSession).let { javascriptSession ->
            AdLog.log("Ending javascript session.")
            val session = javascriptSession as JavascriptSessionImpl
            val iterator: Iterator<*> = session.eventHandlers.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next() as AbstractMap.SimpleEntry<*, *>
                val key = entry.key as String
                val handler = entry.value as EventHandler
                AdLog.log("Unregistering eventhandler: " + handler.toString())
                session.engine.unregisterEventHandler(key, handler)
            }
            // Cleared only after the loop finishes walking the collection, so a repeated accept
            // finds nothing left to unregister.
            session.eventHandlers.clear()
        }
    }
    override fun reportException(throwable: Throwable, message: String?) {
    }
    override fun reportSampledException(throwable: Throwable, message: String?, sampleRate: Float) {
    }
    override fun onPurchasesResponse(result: BillingResult, list: List<*>?) {
    }
    companion object {
        @JvmField
        val CARD_VIEW_ATTRS = intArrayOf(
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            R.attr.cardBackgroundColor,
            R.attr.cardCornerRadius,
            R.attr.cardElevation,
            R.attr.cardMaxElevation,
            R.attr.cardPreventCornerOverlap,
            R.attr.cardUseCompatPadding,
            R.attr.contentPadding,
            R.attr.contentPaddingBottom,
            R.attr.contentPaddingLeft,
            R.attr.contentPaddingRight,
            R.attr.contentPaddingTop
        )
        @JvmField
        val DEFAULT_OPTION = Option(1)

        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            try {
                // The handler is looked up by its key and is null when the context carries none;
                // that case falls through to ExceptionFallback below.
                val coroutineExceptionHandler = context[CoroutineExceptionHandler]
                if (coroutineExceptionHandler != null) {
                    coroutineExceptionHandler.handleException(context, exception)
                    return
                }
            } catch (t1: Throwable) {
                var thrown = exception
                // If the handler rethrew the very same exception, it is passed on as is. Otherwise
                // a wrapper carries the handler's failure as cause and the original as suppressed.
                if (exception !== t1) {
                    val runtimeException = RuntimeException("Exception while trying to handle coroutine exception", t1)
                    runtimeException.addSuppressed(exception)
                    thrown = runtimeException
                }
                ExceptionFallback.handleUncaught(context, thrown)
                return
            }
            ExceptionFallback.handleUncaught(context, exception)
        }

        @JvmStatic
        fun injectScript(scriptBody: String, html: String): String {
            val closeTag: Pattern = ScriptInjection.PRIMARY_CLOSE_TAG
            val script = "<script type=\"text/javascript\">$scriptBody</script>"
            Checks.checkNotEmpty(html, "HTML is null or empty")
            // Start and end offsets of every HTML comment
            val commentRanges = ArrayList<IntArray>()
            val length = html.length
            var i = 0
            // Example: for "a<!--b-->c", "<!--" is found at 1 and "-->" at 6, so [1, 6] is stored
            // and scanning resumes at 9. The end offset is where "-->" begins.
            while (i < length) {
                i = html.indexOf("<!--", i)
                if (i >= 0) {
                    val end = html.indexOf("-->", i)
                    if (end >= 0) {
                        commentRanges.add(intArrayOf(i, end))
                        i = end + 3
                        continue
                    }
                    // An unclosed comment runs to the end of the text, and scanning stops.
                    commentRanges.add(intArrayOf(i, length))
                    i = length
                    continue
                }
                i = length
            }
            val ranges = commentRanges.toTypedArray()
            val builder = StringBuilder(html.length + script.length + 16)
            // Candidates are tried in this order, and || stops at the first one that returns true,
            // so a later tag is tried only when every earlier one failed.
            val inserted = ScriptInjection.insertAfterTag(html, builder, ScriptInjection.PRIMARY_OPEN_TAG, script, ranges) ||
                            ScriptInjection.insertBeforeTag(html, builder, ScriptInjection.PRIMARY_CLOSE_TAG, script, ranges) ||
                            ScriptInjection.insertAfterTag(html, builder, ScriptInjection.SECONDARY_OPEN_TAG, script, ranges) ||
                            ScriptInjection.insertBeforeTag(html, builder, ScriptInjection.SECONDARY_CLOSE_TAG, script, ranges) ||
                            ScriptInjection.insertAfterTag(html, builder, ScriptInjection.TERTIARY_OPEN_TAG, script, ranges) ||
                            ScriptInjection.insertBeforeTag(html, builder, ScriptInjection.TERTIARY_CLOSE_TAG, script, ranges) ||
                            ScriptInjection.insertBeforeTag(html, builder, ScriptInjection.FALLBACK_TAG, script, ranges)
            // If no candidate succeeded, the script and the unchanged html go to Strings.concat,
            // script first.
            return if (inserted) builder.toString() else Strings.concat(script, html)
        }
    }
}
