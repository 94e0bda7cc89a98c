package com.tornevo.sten.mods.data

import java.io.Serializable
import json.JsonName

/**
 * files is read from the JSON key "meta_box"; forSubscription is mutable and defaults to false.
 */
data class Modification(
    val id: Int,
    val title: Title,
    val content: Content,
    @field:JsonName("jetpack_featured_media_url") val imageUrl: String,
    @field:JsonName("meta_box") val files: Files,
    var forSubscription: Boolean = false
) : Serializable {

}
