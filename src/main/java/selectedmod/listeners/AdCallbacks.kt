package selectedmod.listeners

import functions.OneArgFunction

/**
 * What the mod screen's listeners run once their interstitial is done: nothing, as the action
 * itself does not wait for the ad.
 */
open class NoAdCallback : OneArgFunction<Boolean, Unit> {
    override fun invoke(p1: Boolean) {}
}

object DownloadAdCallback : NoAdCallback()

object InfoAdCallback : NoAdCallback()

object ModeOneAdCallback : NoAdCallback()

object ModeTwoAdCallback : NoAdCallback()
