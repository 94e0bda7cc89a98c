package androidx.activity.result

/**
 * Common base of the flow buffers (RingBuffer, StateHolder).
 */
abstract class c_2
