/*
 * Fills the splash progress bar from 0 to 100 in 101 steps of 44 ms, about 4.4 s, then shows the
 * open ad.
 */
package app.splash

import ads.AdManager
import com.tornevo.sten.splash.SplashFragment
import kotlinx.coroutines.delay

object SplashStartTimerCoroutine {
    suspend fun run(fragment: SplashFragment) {
        for (i in 0..100) {
            fragment.binding.progressBar.setProgress(i)
            delay(44)
        }
        
        val onDone = SplashTimerDoneLambda(fragment)
        AdManager.showOpenAd(fragment.requireActivity(), onDone)
    }
}
