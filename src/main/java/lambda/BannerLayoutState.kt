package lambda

/**
 * Remembers whether the banner it belongs to was already loaded.
 */
class BannerLayoutState {
    var loaded = false
}
