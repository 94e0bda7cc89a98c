package selectedmod

import com.tornevo.sten.mods.data.DownloadFile
import com.tornevo.sten.mods.selected.SelectedModFragment

/**
 * A finished download moves the button on to Install; a failed one back to Download.
 */
class FileDownloadListener(
    private val fragment: SelectedModFragment,
    private val file: DownloadFile
) : downloader.DownloadListener {
    override fun onDownloadComplete() {
        fragment.updateDownloadButton(1, file)
    }

    override fun onError(e: Exception) {
        fragment.updateDownloadButton(0, file)
    }
}
