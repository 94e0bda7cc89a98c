package com.tornevo.sten.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import concurrency.ContextRegistry
import databinding.FragmentSplashBinding
import app.soltenia.LazyUtils
import navigation.NavigationHelper
import ru.febroapps.jailbreak.R
import scheduling.BaseContext
import app.splash.SplashCheckSubCoroutine
import app.splash.SplashLifecycleLambda
import state.SubscriptionStatus
import app.subscription.BackgroundTaskExecutorCoroutine
import tasks.TaskLauncher
import util.AppHelpers

class SplashFragment : Fragment() {
    var navigatePending = false

    /**
     * Built on first access and kept for the fragment's lifetime, so later onCreateView calls
     * return the same root view.
     */
    private val binding: FragmentSplashBinding by lazy<FragmentSplashBinding>(SplashBindingFactory())

    private inner class SplashBindingFactory : () -> FragmentSplashBinding {
        override fun invoke(): FragmentSplashBinding {
            val view = layoutInflater.inflate(
                R.layout.fragment_splash,
                null as? ViewGroup,
                false
            )
            val argument = R.id.splash_progress
            // Inflation fails fast with the resource name if the layout lacks the progress bar.
            val progressBar = AppHelpers.findChildViewById(view, argument) as ProgressBar?
                ?: return throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            argument
                        )
                    }"
                )

            return FragmentSplashBinding(view as FrameLayout, progressBar)
        }
    }

    override fun onCreateView(

        inflater: LayoutInflater,

        container: ViewGroup?,

        savedInstanceState: Bundle?
    ): View {
        val context = AppHelpers.newJob()
        val coroutine = SplashCheckSubCoroutine(null)
        val lambda = SplashLifecycleLambda(this)
        ContextRegistry.primary


        // Runs the subscription check in the background, in a scope built from BaseContext plus a
        // fresh job.
        TaskLauncher.launch(
            LazyUtils.newScope(BaseContext.value.plus(context)),
            ContextRegistry.background,
            BackgroundTaskExecutorCoroutine(coroutine, lambda, null)
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (navigatePending) {
            navigateNext()
        }
    }

    fun navigateNext() {
        // Once requested, navigation is run again from onResume
        navigatePending = true
        // The pending flag stays set, so onResume retries once the fragment is attached.
        if (!isAdded) {
            return
        }
        // Removes the splash screen from the back stack, so Back cannot return to it.
        NavigationHelper.controllerFor(this).popBackStack(R.id.splashFragment, true)
        when (SubscriptionStatus.isActive) {
            true -> NavigationHelper.controllerFor(this).navigate(R.id.homeFragment, null)
            false -> NavigationHelper.controllerFor(this).navigate(R.id.subFragment, null)
            // Status still unknown: stays on splash, and the next onResume tries again.
            null -> {}
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
