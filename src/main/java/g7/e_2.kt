package g7

object e_2 {
    /**
     * Marks a state that holds no value; StateHolder reads it as null.
     */
    @JvmField
    val e = Any()
}
