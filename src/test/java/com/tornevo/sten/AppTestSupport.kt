package com.tornevo.sten

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper (and lets background threads work) until [done] holds, at most [seconds]
 * of virtual time.
 */
fun runUntil(seconds: Int = 30, done: () -> Boolean): Boolean {
    repeat(seconds * 20) {
        if (done()) return true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
    return done()
}

/** The fragment the navigation host shows now. */
fun FragmentActivity.shownFragment(): Fragment? =
    (supportFragmentManager.findFragmentById(ru.febroapps.jailbreak.R.id.nav_host) as NavHostFragment?)
        ?.childFragmentManager?.primaryNavigationFragment
