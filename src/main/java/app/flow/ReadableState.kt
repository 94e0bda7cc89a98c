package app.flow

/**
 * A state whose current value can be read.
 */
interface ReadableState<out T> {
    val value: T
}
