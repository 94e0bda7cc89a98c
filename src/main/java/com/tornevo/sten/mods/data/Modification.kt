/*
 * One mod entry deserialized from JSON; the featured image URL and the "meta_box" files object
 * come from renamed keys, and forSubscription defaults to false.
 */
package com.tornevo.sten.mods.data

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Modification(
    val id: Int,
    val title: Title,
    val content: Content,
    @field:SerializedName("jetpack_featured_media_url") val imageUrl: String,
    @field:SerializedName("meta_box") val files: Files,
    var forSubscription: Boolean = false
) : Serializable {

}
