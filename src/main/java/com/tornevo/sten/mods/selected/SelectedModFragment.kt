/*
 * Shows one mod taken from navigation arguments: its title, carousel images, HTML description with
 * links and images stripped, and a download button. The button moves through numbered steps.
 * startDownload registers a task in the shared DownloadQueue and submits it to the download
 * executor. runDownloadProgress animates the progress bar on the main thread and then calls
 * updateDownloadButton with the next step, which attaches a ModFileClickListener for that step.
 * onDestroy cancels the progress coroutine and every queued task. selectedMod is only set when the
 * argument is present, so isPremiumLocked must not run before onCreateView has set it.
 */
package com.tornevo.sten.mods.selected

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.tornevo.sten.mods.data.DownloadFile
import com.tornevo.sten.mods.data.Modification
import modui.ModImageAdapter
import selectedmod.listeners.DownloadClickListener
import selectedmod.listeners.ModFileClickListener
import selectedmod.listeners.BackClickListener
import selectedmod.listeners.InfoClickListener
import selectedmod.listeners.FragmentHolder
import selectedmod.FileDownloadListener
import selectedmod.listeners.SelectedModViewModel
import premium.SubscriptionStatus
import ads.AdManager
import ru.febroapps.jailbreak.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern
import databinding.SelectedModBinding

class SelectedModFragment : Fragment() {
    val binding: SelectedModBinding by lazy {
        SelectedModBinding.inflate(layoutInflater)
    }
    @JvmField
    val carouselAdapter: Lazy<ModImageAdapter> = lazy {
        ModImageAdapter(requireContext(), layoutInflater)
    }
    /**
     * Read from the navigation arguments; its modification may be null, and that case is handled
     * at the top of onCreateView.
     */
    private val viewModel: SelectedModViewModel by navArgs()

    /**
     * Each runDownloadProgress call replaces this value, so onDestroy cancels only the most recent
     * progress animation.
     */
    private var downloadJob: Job = Job()
    /**
     * Left uninitialised when the argument is null, because onCreateView returns before assigning
     * it.
     */
    lateinit var selectedMod: Modification

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AdManager.loadBanner(binding.bannerAdContainer, requireActivity())

        binding.backBtn.setOnClickListener(BackClickListener(this))
        binding.infoBtn.setOnClickListener(InfoClickListener(this))

        // Without a mod the fragment shows a toast, navigates home and returns the bare root, so
        // the download button never gets a listener.
        if (viewModel.modification == null)
        {
            Toast.makeText(requireContext(), getString(R.string.mod_is_null), Toast.LENGTH_LONG).show()
            findNavController().navigate(R.id.homeFragment)
            return binding.root
        }

        selectedMod = viewModel.modification!!

        // A null or empty image list leaves the carousel without data, but the scale type is still
        // set below.
        if (selectedMod.content.images?.isNotEmpty() == true) {
            val list = ArrayList<carousel.CarouselItem>()
            for (image in selectedMod.content.images) {
                list.add(carousel.CarouselItem(image))
            }
            binding.carousel.setData(list)
        }
        binding.carousel.setImageScaleType(ImageView.ScaleType.CENTER_CROP)

        binding.topTitle.text = selectedMod.title.text
        binding.modTitle.text = selectedMod.title.text

        val htmlContent = selectedMod.content.text

        // Strips `&hellip;`, anchors and images before rendering. `.*?` is reluctant and stops at
        // line breaks, so each match ends at the nearest `</a>` or `>`.
        val regex = "&hellip;|<a.*?</a>|<img.*?>"
        val pattern = Pattern.compile(regex)
        val m = pattern.matcher(htmlContent)
        // Example: "<p>Hi <a href=x>link</a>&hellip;</p>" becomes "<p>Hi </p>".
        val cleanedHtml = m.replaceAll("")

        @Suppress("DEPRECATION")
        binding.modContent.text =
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(cleanedHtml, Html.FROM_HTML_MODE_COMPACT)
            } else {
                Html.fromHtml(cleanedHtml)
            }

        // The button is only restyled here. The same DownloadClickListener is attached whether or
        // not the mod is locked.
        if (isPremiumLocked()) {
            val textColor = ContextCompat.getColor(requireContext(), R.color.black)
            val bgColor = ContextCompat.getColor(requireContext(), R.color.premium)

            binding.downloadBtn.setText(R.string.mod_download_btn_locked)
            binding.downloadBtn.setTextColor(textColor)
            binding.downloadBtn.setBackgroundColor(bgColor)
        }

        binding.downloadBtn.setOnClickListener(DownloadClickListener(this))

        return binding.root
    }

    override fun onDestroy() {
        // The animation coroutine runs as a child of downloadJob, so cancelling it stops the delay
        // loop before updateDownloadButton can touch a destroyed view.
        for (childJob in downloadJob.children) {
            childJob.cancel()
        }
        downloadJob.cancel()

        // остановка всех задач в манагере при уничтожении фрагмента
        val downloadManager = downloader.DownloadQueue.getInstance()
        // Each task is cancelled, its delete and remove runnables go to two different executors,
        // and it is dropped from the map under its id.
        val it = downloadManager.tasks.entries.iterator()
        while (it.hasNext()) {

            // The map key is ignored; removal uses the task's own downloadId.
            val (_, value) = it.next()

            value?.let { task ->
                task.status = downloader.DownloadTask.CANCELLED
                task.future?.cancel(true)
                val downloadDeleteRunnable = downloader.DeleteTempFileRunnable(task)
                val service = downloader.DownloadExecutors.getInstance().supplier.forFileCleanup
                service.execute(downloadDeleteRunnable)
                val removeTaskRunnable = downloader.RemoveDownloadRunnable(
                    task.downloadId, downloader.FilePaths.tempPath(task.dirPath, task.fileName)
                )
                downloader.DownloadExecutors.getInstance().supplier.forBookkeeping.execute(removeTaskRunnable)
                downloadManager.tasks.remove(task.downloadId)
            }
        }

        super.onDestroy()
    }

    /**
     * h sets the pace. With h == 1 the delays fall from 129 to 30 ms (7950 ms in total). Otherwise
     * each step waits h*i ms, so h == 2 gives 10100 ms and h == 0 gives none. The button then
     * moves to step h+1.
     */
    fun runDownloadProgress(h: Int, modFile: DownloadFile?) {

        setLoadingState()

        // Runs on Dispatchers.Main because it updates views. The new Job is stored so that
        // onDestroy can cancel it.
        val scope = CoroutineScope(Dispatchers.Main + Job().also { downloadJob = it })
        scope.launch {
            for (i in 1..100) {
                binding.downloadProgress.setProgress(i)
                if (h == 1)
                {
                    delay(130 - i.toLong())
                }
                else
                {
                    delay((h * i).toLong())
                }
            }
            updateDownloadButton(h + 1, modFile)
        }
    }

    fun isPremiumLocked() : Boolean {
        return selectedMod.forSubscription && SubscriptionStatus.subscribed == false
    }

    /**
     * Re-enables the button and hides the progress bar. Steps 0–3 set the label; any other value
     * keeps the current text but still replaces the listener.
     */
    fun updateDownloadButton(i: Int, downloadFile: DownloadFile?) {
        binding.downloadBtn.isEnabled = true
        binding.downloadProgress.visibility = View.GONE
        when (i) {
            0 -> {
                binding.downloadBtn.setText(getString(R.string.mod_download_btn))
            }
            1 -> {
                binding.downloadBtn.setText(getString(R.string.mod_install_btn))
            }
            2 -> {
                binding.downloadBtn.setText(getString(R.string.mod_check_btn))
            }
            3 -> {
                binding.downloadBtn.setText(getString(R.string.mod_open_btn))
                // Only step 3 sets a tint, and no other step resets it.
                binding.downloadBtn.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(
                    requireContext(), R.color.open_btn
                ))
            }
        }
        binding.downloadBtn.setOnClickListener(ModFileClickListener(i, this, downloadFile))
    }

    /**
     * Requires external storage to be available, because the !! on getExternalFilesDir throws when
     * it returns null.
     */
    fun startDownload(downloadFile: DownloadFile) {
        setLoadingState()

        val url = downloadFile.url
        val path = requireContext()
            .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
            .path
        val name = downloadFile.name
        val request = downloader.DownloadRequest(url, path, name)
        val downloadTask = downloader.DownloadTask(request)
        // With both start and progress set to NONE, the only listener that receives anything from
        // the task is FileDownloadListener, which holds this fragment and downloadFile.
        downloadTask.startListener = downloader.DownloadListener.NONE
        downloadTask.progressListener = downloader.DownloadListener.NONE
        downloadTask.tag = FragmentHolder(this)
        downloadTask.listener = FileDownloadListener(this, downloadFile)

        // Id = hashCode of the lowercase hex MD5 of "url/dirPath/fileName". The same url, path and name always
        // give the same id, so a repeat overwrites the earlier map entry.
        downloadTask.downloadId = run {

            // The url, directory and file name are joined with File.separator, so the key changes
            // whenever any one of them changes.
            val keyForHash = "${downloadTask.url}${File.separator}${downloadTask.dirPath}${File.separator}${downloadTask.fileName}"
            var cacheKey: String
            try {
                val digest = MessageDigest.getInstance("MD5")
                val bytes = digest.digest(keyForHash.toByteArray(charset("UTF-8")))
                val sb = StringBuilder(2 * bytes.size)

                for (b in bytes) {
                    // Masking turns the signed byte into 0..255. For example, -1 becomes 255 and
                    // prints "ff", while 10 gets a leading zero and prints "0a".
                    val i = b.toInt() and 255
                    if (i < 16)
                        sb.append("0")
                    sb.append(Integer.toHexString(i))
                }

                cacheKey = sb.toString()
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException("NoSuchAlgorithmException", e)
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException("UnsupportedEncodingException", e)
            }

            // Reduces the 32-character hex string to a 32-bit Int, so two different keys can map
            // to the same id.
            cacheKey.hashCode()
        }

        // добавляем задачу в manager
        val activeDownloads =  downloader.DownloadQueue.getInstance().tasks
        // The task is registered before it is submitted, so onDestroy can reach it at any point.
        // Its sequence number comes from a shared counter that goes up by one for each task.
        activeDownloads[downloadTask.downloadId] = downloadTask
        downloadTask.status = downloader.DownloadTask.QUEUED
        downloadTask.sequenceNumber = downloader.DownloadQueue.getInstance().sequence.incrementAndGet()

        // начинаем скачивание

        val future = downloader.DownloadExecutors.getInstance().supplier.forDownloads.submit(downloader.DownloadRunnable(downloadTask))

        // The future is kept so that onDestroy can cancel the download with interruption.
        downloadTask.future = future
    }

    /**
     * Disabling the button blocks repeated taps until updateDownloadButton turns it back on.
     */
    fun setLoadingState() {

        binding.downloadBtn.isEnabled = false
        binding.downloadBtn.setText(getString(R.string.mod_please_wait))
        binding.downloadProgress.visibility = View.VISIBLE
    }
    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
