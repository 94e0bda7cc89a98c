/*
 * When invoked, starts loading the open and interstitial ads, then launches
 * SplashStartTimerCoroutine in the fragment's lifecycle coroutine scope. The scope comes from
 * internal androidx members, which the file-level suppression makes reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.splash

import ads.AdManager
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import com.tornevo.sten.splash.SplashFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SplashLifecycleLambda(
    private val fragment: SplashFragment
) : () -> Unit {
    override fun invoke() {
        AdManager.loadOpenAd(fragment.requireContext())
        AdManager.loadInterstitial(fragment.requireContext())

        // Reuses the scope cached on the lifecycle, creating and registering one when none is set yet
        val lifecycle = fragment.lifecycle
        var existingScope = lifecycle.internalScopeRef.get() as LifecycleCoroutineScopeImpl?
        if (existingScope === null) {
            val contextSupervisor = SupervisorJob(null)
            val contextFinal = contextSupervisor.plus(Dispatchers.Main.immediate)
            val newScope = LifecycleCoroutineScopeImpl(lifecycle, contextFinal)
            // compareAndSet lets only one caller install a scope. If another thread got there
            // first, its scope is read back instead of registering a second one.
            if (lifecycle.internalScopeRef.compareAndSet(null, newScope)) {
                newScope.register()
                existingScope = newScope
            } else {
                existingScope = lifecycle.internalScopeRef.get() as LifecycleCoroutineScopeImpl?
            }
        }

        val lifecycleScope = existingScope!!
        lifecycleScope.launch {
            SplashStartTimerCoroutine.run(fragment)
        }
    }
}
