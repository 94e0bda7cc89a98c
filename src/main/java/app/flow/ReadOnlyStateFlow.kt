/*
 * Exposes another state's current value read-only by forwarding each read.
 */
package app.flow

class ReadOnlyStateFlow<T>(val delegate: ReadableState<T>) : ReadableState<T> {
    override val value: T get() = delegate.value
}
