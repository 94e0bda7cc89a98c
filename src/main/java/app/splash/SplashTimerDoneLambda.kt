/*
 * Callback for the open ad that ignores its Boolean and always calls navigateNext.
 */
package app.splash

import com.tornevo.sten.splash.SplashFragment
import functions.OneArgFunction

class SplashTimerDoneLambda(
    private val fragment: SplashFragment
) : OneArgFunction<Boolean, Unit> {
    
    override fun invoke(adDismissed: Boolean) {
        fragment.navigateNext()
    }
}
