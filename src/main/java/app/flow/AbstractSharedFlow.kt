package app.flow

/**
 * Common base of the flow buffers (RingBuffer, StateHolder).
 */
abstract class AbstractSharedFlow
