/*
 * Shows a splash screen with a progress bar while a subscription check runs on the IO dispatcher,
 * then routes to the home or subscription screen. The check is handed to
 * BackgroundTaskExecutorCoroutine together with a SplashLifecycleLambda that holds this fragment.
 * navigateNext first sets navigatePending. It stops early if the fragment is not added or
 * SubscriptionStatus.subscribed is still null. Because the flag stays set, onResume calls
 * navigateNext again until the status is known and the fragment is attached.
 */
package com.tornevo.sten.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import databinding.FragmentSplashBinding
import app.soltenia.LazyUtils
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import ru.febroapps.jailbreak.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.splash.SplashCheckSubCoroutine
import app.splash.SplashLifecycleLambda
import premium.SubscriptionStatus
import app.subscription.BackgroundTaskExecutorCoroutine

class SplashFragment : Fragment() {
    var navigatePending = false

    /**
     * Built on first access and inflated with no parent, so each fragment instance creates its
     * view once and reuses it.
     */
    val binding: FragmentSplashBinding by lazy<FragmentSplashBinding>(SplashBindingFactory())

    private inner class SplashBindingFactory : () -> FragmentSplashBinding {
        override fun invoke(): FragmentSplashBinding {
            val view = layoutInflater.inflate(
                R.layout.fragment_splash,
                null,
                false
            )
            val argument = R.id.splash_progress
            // If splash_progress is absent, this throws a NullPointerException that names the
            // resource ID.
            val progressBar = ViewBindings.findChildViewById<View>(view, argument) as ProgressBar?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            argument
                        )
                    }"
                )

            // The layout's root must be a FrameLayout for this cast.
            return FragmentSplashBinding(view as FrameLayout, progressBar)
        }
    }

    override fun onCreateView(

        inflater: LayoutInflater,

        container: ViewGroup?,

        savedInstanceState: Bundle?
    ): View {
        // Each onCreateView call creates a new Job, so each launch gets its own parent job.
        val job = Job()
        // This is a function reference, not a call; the executor decides when to run it alongside
        // the lambda.
        val coroutine = SplashCheckSubCoroutine::run
        val lambda = SplashLifecycleLambda(this)


        // Runs the subscription check in the background, in a scope built from the main dispatcher
        // plus a fresh job.
        LazyUtils.newScope(Dispatchers.Main.plus(job)).launch(
            Dispatchers.IO
        ) {
            BackgroundTaskExecutorCoroutine.run(coroutine, lambda)
        }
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
        if (!isAdded) {
            return
        }
        // A null status returns here with navigatePending still true, so the next onResume
        // retries.
        val subscribed = SubscriptionStatus.subscribed ?: return
        // The splash entry is popped inclusively before navigating, so Back from home or the offer
        // screen does not return to the splash.
        NavHostFragment.findNavController(this).popBackStack(R.id.splashFragment, true)
        when (subscribed) {
            true -> NavHostFragment.findNavController(this).navigate(R.id.homeFragment, null)
            false -> NavHostFragment.findNavController(this).navigate(R.id.subFragment, null)
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
