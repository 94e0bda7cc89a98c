package app.flow

object NoValue {
    /**
     * Marks a state that holds no value; StateHolder reads it as null.
     */
    @JvmField
    val MARKER = Any()
}
