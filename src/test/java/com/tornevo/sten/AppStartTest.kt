/*
 * Starts MainActivity against a local ContentServer and checks where the splash leads. The server
 * starts once for the class and stops after it. Before each test, resetState clears the static
 * subscription and ad state. The splash goes to the offer or to Home depending on the subscription
 * status, which the tests control through the purchases in StoreService.owned.
 */
package com.tornevo.sten

import androidx.navigation.fragment.NavHostFragment
import app.modlist.ModListRepository
import billing.StoreService
import com.tornevo.sten.mods.home.HomeFragment
import com.tornevo.sten.splash.SplashFragment
import com.tornevo.sten.subscription.SubFragment
import com.yandex.metrica.YandexMetrica
import contentserver.ContentServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import premium.SubscriptionStatus
import ru.febroapps.jailbreak.R

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        private lateinit var server: ContentServer

        @BeforeClass @JvmStatic fun startServer() { server = ContentServer.start() }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    @Before
    fun reset() = resetState()

    @Test
    fun startFetchesCatalogueAndSplashLeadsToSubscriptionWhenNotSubscribed() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Creating the activity leaves the analytics library with an active configuration.
        assertNotNull(YandexMetrica.activeConfig)
        assertTrue(activity.shownFragment() is SplashFragment)

        assertTrue(runUntil { ModListRepository.modListLiveData.value != null })
        // The served catalogue holds three mods.
        assertEquals(3, ModListRepository.modListLiveData.value!!.size)
        assertTrue(runUntil { activity.shownFragment() is SubFragment })
        assertEquals(false, SubscriptionStatus.subscribed)
    }

    @Test
    fun splashLeadsHomeWhenTheStoreReportsASubscription() {
        // Owning a purchase before start makes the status true, so the splash goes Home. The lock
        // matches the one resetState uses on the same list.
        synchronized(StoreService.owned) { StoreService.owned.add(purchase()) }
        startAndReach<HomeFragment>()
        assertEquals(true, SubscriptionStatus.subscribed)
    }

    @Test
    fun splashStaysWhileTheStatusIsUnknownAndRetriesOnResume() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val splash = controller.get().shownFragment() as SplashFragment
        // With the status unknown, navigateNext only marks a pending navigation, and the nav
        // controller stays on the splash destination.
        SubscriptionStatus.subscribed = null
        splash.navigateNext()
        assertTrue(splash.navigatePending)
        assertTrue(controller.get().shownFragment() is SplashFragment)
        assertEquals(R.id.splashFragment, NavHostFragment.findNavController(splash).currentDestination?.id)

        SubscriptionStatus.subscribed = true
        // Pausing and resuming retries the pending navigation now that the status is known.
        controller.pause().resume()
        assertTrue(runUntil { controller.get().shownFragment() is HomeFragment })
    }
}
