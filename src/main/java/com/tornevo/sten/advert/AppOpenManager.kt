/*
 * Shows an app-open ad each time the whole process comes to the foreground, unless the user is
 * subscribed. The activity callbacks track the most recently started or resumed activity, and the
 * process-wide ON_START observer uses that activity to show the ad.
 */
package com.tornevo.sten.advert

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.tornevo.sten.App
import ads.AdManager
import premium.SubscriptionStatus

class AppOpenManager(app: App) : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    @JvmField var currentActivity: Activity? = null

    init {
        app.registerActivityLifecycleCallbacks(this)
        // Registers this object as a lifecycle observer so onStart receives ON_START events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Only an explicit true skips the ad. A null or false value still shows it.
        if (SubscriptionStatus.subscribed == true) {
            return
        }
        // If no activity has started yet, nothing is shown.
        currentActivity?.let { AdManager.showOpenAd(it) { } }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
