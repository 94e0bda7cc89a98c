package selectedmod.listeners

import com.tornevo.sten.mods.data.DownloadFile
import com.tornevo.sten.mods.selected.SelectedModFragment

/**
 * Starts the download of the file the user picked.
 */
open class DownloadFilesCallback(private val fragment: SelectedModFragment) : (DownloadFile) -> Unit {
    override fun invoke(file: DownloadFile) {
        fragment.startDownload(file)
    }
}

class ModFilesCallback(fragment: SelectedModFragment) : DownloadFilesCallback(fragment)
