package com.tornevo.sten.mods.data

import java.io.Serializable
import json.JsonName

/**
 * Reads the JSON key "download_files"; must stay Serializable because Modification holds it.
 */
data class Files(
    @field:JsonName("download_files") val downloadFiles: List<DownloadFile>,
    ) : Serializable
