/*
 * A runnable walk-through rather than an assertion test. It starts the app under Robolectric
 * against a local ContentServer, prints the visible text of each screen it reaches, and taps the
 * continue button if the offer appears. main runs the class through JUnitCore so it can be
 * launched as a program. It prints failure traces and exits with 0 on success and 1 otherwise.
 */
package com.tornevo.sten

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.tornevo.sten.mods.home.HomeFragment
import com.tornevo.sten.splash.SplashFragment
import com.tornevo.sten.subscription.SubFragment
import contentserver.ContentServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.febroapps.jailbreak.R
import kotlin.system.exitProcess

/**
 * The start: runs App and MainActivity under Robolectric against the stand-in content server and
 * prints each screen it reaches: the subscription screen after the splash, then Home after
 * "Continue with ads".
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = ContentServer.start()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // The wait's result is ignored: if the splash never hands over, the splash itself is
            // printed.
            runUntil { activity.shownFragment() !is SplashFragment }
            print(activity)
            if (activity.shownFragment() is SubFragment) {
                activity.requireViewById<View>(R.id.subCancelBtn).performClick()
                // Waits for Home's list to hold three catalogue rows, then idles one more second
                // so pending main-looper work runs before printing.
                runUntil { (activity.shownFragment() as? HomeFragment)?.binding?.homeRecycler?.adapter?.itemCount == 3 }
                runUntil(1) { false }
                print(activity)
            }
        } finally {
            // Stopped in finally so a failed step does not leave the server running.
            server.stop()
        }
    }

    private fun print(activity: FragmentActivity) {
        val fragment = activity.shownFragment()
        println("Screen: ${fragment?.javaClass?.simpleName}")
        fragment?.view?.let { texts(it).forEach { text -> println("  $text") } }
    }

    /**
     * Collects text depth-first in child order. Hidden views are skipped along with their whole
     * subtree, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(StartApp::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
