package settings

object AppSettings {
    /**
     * Null until something decides; AdManager treats only true as disabled.
     */
    @JvmField
    var adsDisabled: Boolean? = null
}
