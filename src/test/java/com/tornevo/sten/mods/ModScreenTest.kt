/*
 * Tests the mod screen against a served catalogue: content rendering, the subscriber lock, the
 * button's download, install, check and open steps, file picking, download ids, and cancellation
 * on leaving. The server runs for the whole class. Each test resets static state, owns a purchase,
 * reaches Home and waits for the catalogue, so mods 0, 1 and 2 can be opened directly through the
 * nav controller. blockDownloads submits waiting tasks to the download executor. The tests use it
 * to keep a started download queued until they count the latch down.
 */
package com.tornevo.sten.mods

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.modlist.ModListRepository
import billing.StoreService
import com.tornevo.sten.mods.data.Content
import com.tornevo.sten.mods.data.DownloadFile
import com.tornevo.sten.mods.home.HomeFragment
import com.tornevo.sten.mods.selected.SelectedModFragment
import com.tornevo.sten.purchase
import com.tornevo.sten.resetState
import com.tornevo.sten.runUntil
import com.tornevo.sten.shownFragment
import com.tornevo.sten.startAndReach
import com.tornevo.sten.subscription.SubFragment
import contentserver.ContentServer
import downloader.DownloadExecutors
import downloader.DownloadQueue
import downloader.DownloadTask
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import premium.SubscriptionStatus
import ru.febroapps.jailbreak.R
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class ModScreenTest {
    companion object {
        private lateinit var server: ContentServer

        @BeforeClass @JvmStatic fun startServer() { server = ContentServer.start() }

        @AfterClass @JvmStatic fun stopServer() = server.stop()
    }

    /**
     * Assigned anew in start before every test.
     */
    private lateinit var activity: FragmentActivity

    @Before
    fun start() {
        resetState()
        synchronized(StoreService.owned) { StoreService.owned.add(purchase()) }
        activity = startAndReach<HomeFragment>()
        assertTrue(runUntil { ModListRepository.modListLiveData.value != null })
    }

    /**
     * Navigates from whichever fragment is shown now. A null bundle opens the screen with no mod.
     */
    private fun navigateToMod(args: Bundle?) =
        NavHostFragment.findNavController(activity.shownFragment()!!).navigate(R.id.selectedModFragment, args)

    private fun open(index: Int): SelectedModFragment {
        // The mod is passed as a Serializable under the key modification.
        navigateToMod(Bundle().apply { putSerializable("modification", ModListRepository.modListLiveData.value!![index]) })
        runUntil { activity.shownFragment() is SelectedModFragment }
        return activity.shownFragment() as SelectedModFragment
    }

    /**
     * Looked up on each access, since it belongs to whichever mod screen is shown.
     */
    private val button get() = activity.requireViewById<Button>(R.id.downloadBtn)

    /**
     * Grants both storage permissions on the application shadow, so later permission checks pass.
     */
    private fun grantStorage() = shadowOf(activity.application).grantPermissions(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    /** Holds the download threads until the returned latch is released. */
    private fun blockDownloads(): CountDownLatch {
        val latch = CountDownLatch(1)
        // Three tasks, each holding a download thread on the same latch.
        repeat(3) { DownloadExecutors.getInstance().supplier.forDownloads.submit { latch.await() } }
        return latch
    }

    @Test
    fun modShowsImagesTitlesAndTextWithoutLinksImagesOrEllipses() {
        val mod = open(0)
        assertEquals("Prison Escape Map", activity.requireViewById<TextView>(R.id.topTitle).text)
        assertEquals("Prison Escape Map", activity.requireViewById<TextView>(R.id.modTitle).text)
        val text = activity.requireViewById<TextView>(R.id.modContent).text.toString()
        assertTrue(text.contains("Break out of the island prison before the guards wake up"))
        assertTrue(text.contains("Two versions: day and night."))
        // Link sentences, ellipses and the object replacement character that inline images leave
        // must not reach the shown text.
        assertFalse(text.contains("on the site") || text.contains("…") || text.contains("\uFFFC"))
        val images = mod.binding.carousel.getChildAt(0) as android.view.ViewGroup
        // Mod 0 has two images in the carousel's first child; the second loads asynchronously,
        // hence the wait.
        assertEquals(2, images.childCount)
        assertTrue(runUntil { (images.getChildAt(1) as android.widget.ImageView).drawable != null })

        // A copy with custom HTML checks that link text is removed while the text around it and
        // after the image stays.
        navigateToMod(Bundle().apply { putSerializable("modification", mod.selectedMod.copy(content = Content(
            "<p>See <a href=\"a\">one</a> or <a href=\"b\">two</a> too.</p><img src=\"c\"><p>Day and night.</p>"))) })
        // Requires a new fragment instance, so the wait cannot end on the old screen.
        assertTrue(runUntil { activity.shownFragment().let { it is SelectedModFragment && it !== mod } })
        val other = (activity.shownFragment() as SelectedModFragment).binding.modContent.text.toString()
        assertTrue(other, other.contains(" or ") && other.contains("Day and night.") && !other.contains("one"))
    }

    @Test
    fun subscriberOnlyModIsLockedOnlyForNonSubscribersAndLeadsToTheOffer() {
        // Only false locks the mod: null and true both leave it unlocked, and the locked button
        // leads to the offer.
        SubscriptionStatus.subscribed = false
        val mod = open(1)
        assertEquals("Subscribers only", button.text)
        SubscriptionStatus.subscribed = null
        assertFalse(mod.isPremiumLocked())
        SubscriptionStatus.subscribed = true
        assertFalse(mod.isPremiumLocked())
        SubscriptionStatus.subscribed = false
        button.performClick()
        assertTrue(runUntil { activity.shownFragment() is SubFragment })
    }

    @Test
    fun downloadAsksForStorageThenDownloadsInstallsChecksAndOpensInTheGame() {
        open(2)
        button.performClick()
        // Without storage permission, the first tap requests write access and the button stays on
        // Download.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        assertEquals("Download", button.text)

        grantStorage()
        button.performClick()
        assertTrue(runUntil { button.text == "Install" })
        // The file is saved in the app's external downloads folder under its own file name.
        val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "jailbreak-skins.mcpack")
        assertTrue(file.length() > 0)
        button.performClick()
        // Install shows the waiting label at once, then the button moves on to Check and then
        // Open.
        assertEquals("Please wait…", button.text)
        assertTrue(runUntil { button.text == "Check" })
        button.performClick()
        assertTrue(runUntil { button.text == "Open" })
        button.performClick()
        // Open starts a chooser wrapping an intent for the game's package, with a content URI from
        // the app's file provider.
        val chooser = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val open = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.mojang.minecraftpe", open.`package`)
        assertEquals("content://ru.febroapps.jailbreak.provider/downloads/jailbreak-skins.mcpack", open.data.toString())
    }

    @Test
    fun modWithSeveralFilesLetsTheUserPickOne() {
        open(0)
        grantStorage()
        button.performClick()
        val picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        // Mod 0 has two files, so the tap shows a picker of their names; choosing the second
        // downloads the night file.
        assertEquals(listOf("Day version", "Night version"), picker.items.map { it.toString() })
        picker.clickOnItem(1)
        assertTrue(runUntil { button.text == "Install" })
        assertTrue(File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "prison-escape-night.mcpack").exists())
    }

    @Test
    fun downloadIdComesFromItsAddressAndAFailedDownloadResetsTheButton() {
        val mod = open(2)
        val latch = blockDownloads()
        val dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path
        // An address whose file the server is not expected to serve, so the download ends in
        // failure.
        val missing = DownloadFile("9", "missing.mcpack", "Missing", "http://localhost:8765/files/missing.mcpack")
        mod.startDownload(missing)
        val task = DownloadQueue.getInstance().tasks.values.single()
        // Expected id: MD5 of the URL, a slash, the download folder path and the file name;
        // hex-encoded with two lowercase digits per byte; then String.hashCode of that hex text.
        val hex = MessageDigest.getInstance("MD5").digest("${missing.url}/$dir/missing.mcpack".toByteArray())
            .joinToString("") { "%02x".format(it) }
        // The blocked threads keep the task in the queue, so its id can be read before it runs.
        assertEquals(hex.hashCode(), task.downloadId)
        latch.countDown()
        // After release the download fails, and the button returns to Download, enabled.
        assertTrue(runUntil { button.text == "Download" && button.isEnabled })
    }

    @Test
    fun leavingTheModCancelsItsDownloads() {
        val mod = open(2)
        val latch = blockDownloads()
        // The task still waits behind the blocked threads when the screen is left.
        mod.startDownload(mod.selectedMod.files.downloadFiles[0])
        val task = DownloadQueue.getInstance().tasks.values.single()
        activity.requireViewById<android.view.View>(R.id.backBtn).performClick()
        assertTrue(runUntil { activity.shownFragment() is HomeFragment })
        assertTrue(runUntil { DownloadQueue.getInstance().tasks.isEmpty() })
        // Leaving removes the task from the queue, marks it CANCELLED and cancels its future.
        assertEquals(DownloadTask.CANCELLED, task.status)
        assertTrue(task.future!!.isCancelled)
        latch.countDown()

        // A download that has finished on its thread, its result not yet delivered, gets none once the screen is gone.
        val again = open(0)
        again.startDownload(again.selectedMod.files.downloadFiles[1])
        // The latch was released above, so this download can run; get() waits until the worker is
        // done.
        DownloadQueue.getInstance().tasks.values.single().future!!.get()
        activity.requireViewById<android.view.View>(R.id.backBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.shownFragment() is HomeFragment && DownloadQueue.getInstance().tasks.isEmpty())
        // The button stays disabled, as it was while the download ran.
        assertFalse(again.binding.downloadBtn.isEnabled)
    }

    @Test
    fun missingModShowsAMessageAndGoesHome() {
        // With no mod in the arguments, the screen shows a toast and returns Home.
        navigateToMod(null)
        assertTrue(runUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("The mod could not be opened", ShadowToast.getTextOfLatestToast())
        assertTrue(runUntil { activity.shownFragment() is HomeFragment })
    }
}
