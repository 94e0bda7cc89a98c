/*
 * Exercises Home, Info and Settings for a subscribed user; each test owns a purchase before start,
 * so the splash leads to Home. With no content server, Home shows a loading adapter. Starting the
 * server and running App.onCreate again fetches the catalogue, after which Home lists three mods.
 * Settings are checked against the activity's private preferences after the toggles are clicked.
 */
package com.tornevo.sten.mods

import android.content.Context
import android.widget.CompoundButton
import androidx.fragment.app.FragmentActivity
import app.home.ui.ModLoadingAdapter
import billing.StoreService
import com.tornevo.sten.App
import com.tornevo.sten.configuration.ConfigFragment
import com.tornevo.sten.information.InfoFragment
import com.tornevo.sten.mods.home.HomeFragment
import com.tornevo.sten.mods.selected.SelectedModFragment
import com.tornevo.sten.click
import com.tornevo.sten.purchase
import com.tornevo.sten.resetState
import com.tornevo.sten.runUntil
import com.tornevo.sten.shownFragment
import com.tornevo.sten.startAndReach
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.febroapps.jailbreak.R

/** Home, Info and Settings; the content server starts only when a test needs the catalogue. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun reset() {
        resetState()
        // Without an owned purchase, startAndReach would land on the offer instead of Home.
        synchronized(StoreService.owned) { StoreService.owned.add(purchase()) }
    }

    @Test
    fun homeShowsLoadingRowsUntilTheCatalogueArrivesAndATapOpensAMod() {
        val activity = startAndReach<HomeFragment>()
        val home = activity.shownFragment() as HomeFragment
        assertTrue(home.binding.homeRecycler.adapter is ModLoadingAdapter)
        // Seven placeholder rows are shown while no catalogue has arrived.
        assertEquals(7, home.binding.homeRecycler.adapter!!.itemCount)

        val server = ContentServer.start()
        try {
            (activity.application as App).onCreate()
            assertTrue(runUntil { home.binding.homeRecycler.adapter?.itemCount == 3 })
            // An extra second lets the new rows lay out, so a view holder exists at position 0 to
            // click.
            runUntil(1) { false }
            home.binding.homeRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            assertTrue(runUntil { activity.shownFragment() is SelectedModFragment })
            assertEquals("Prison Escape Map", (activity.shownFragment() as SelectedModFragment).selectedMod.title.text)
        } finally {
            server.stop()
        }
    }

    @Test
    fun infoOpensFromHomeAndBackReturns() {
        val activity = startAndReach<HomeFragment>()
        activity.click(R.id.infoBtn)
        assertTrue(runUntil { activity.shownFragment() is InfoFragment })
        activity.click(R.id.backBtn)
        assertTrue(runUntil { activity.shownFragment() is HomeFragment })
    }

    @Test
    fun settingsLoadTheirDefaultsAndSaveChanges() {
        val activity = startAndReach<HomeFragment>()
        activity.click(R.id.configBtn)
        assertTrue(runUntil { activity.shownFragment() is ConfigFragment })
        val updates = activity.requireViewById<CompoundButton>(R.id.conf_check_up)
        val recover = activity.requireViewById<CompoundButton>(R.id.conf_recover_mod)
        // Defaults: updates on, recover off.
        assertTrue(updates.isChecked)
        assertFalse(recover.isChecked)

        updates.performClick()
        recover.performClick()
        // Lets the changes be saved before the preferences are read.
        runUntil(1) { false }
        val preferences = activity.getPreferences(Context.MODE_PRIVATE)
        // Each getBoolean default is the opposite of the expected value, so a missing key fails
        // the assert.
        assertFalse(preferences.getBoolean("updates", true))
        assertTrue(preferences.getBoolean("recover", false))

        activity.click(R.id.backBtn)
        assertTrue(runUntil { activity.shownFragment() is HomeFragment })
    }
}
