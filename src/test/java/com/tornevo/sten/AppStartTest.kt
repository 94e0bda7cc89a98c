package com.tornevo.sten

import app.modlist.ModListRepository
import com.tornevo.sten.splash.SplashFragment
import com.tornevo.sten.subscription.SubFragment
import com.yandex.metrica.YandexMetrica
import contentserver.ContentServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import premium.SubscriptionStatus

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        private lateinit var server: ContentServer

        @BeforeClass @JvmStatic fun startServer() { server = ContentServer.start() }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    @Test
    fun startFetchesCatalogueAndSplashLeadsToSubscriptionWhenNotSubscribed() {
        SubscriptionStatus.subscribed = null
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertNotNull(YandexMetrica.activeConfig)
        assertTrue(activity.shownFragment() is SplashFragment)

        assertTrue(runUntil { ModListRepository.modListLiveData.value != null })
        assertEquals(3, ModListRepository.modListLiveData.value!!.size)
        assertTrue(runUntil { activity.shownFragment() is SubFragment })
        assertEquals(false, SubscriptionStatus.subscribed)
    }
}
