package modui

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import com.tornevo.sten.mods.data.DownloadFile

class ModImageAdapter(private val context: Context, inflater: LayoutInflater) {
    /**
     * Hands on the mod's only file, or the one the user picks when there are several.
     */
    fun download(files: List<DownloadFile>, callback: (DownloadFile) -> Unit) {
        when (files.size) {
            0 -> return
            1 -> callback(files[0])
            else -> AlertDialog.Builder(context)
                .setItems(files.map { it.title }.toTypedArray()) { _, which -> callback(files[which]) }
                .show()
        }
    }
}
