/*
 * Wraps the list of downloadable files read from the JSON "download_files" key.
 */
package com.tornevo.sten.mods.data

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Files(
    @field:SerializedName("download_files") val downloadFiles: List<DownloadFile>,
    ) : Serializable
