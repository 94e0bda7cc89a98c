/*
 * Pairs the body text, read from the JSON "rendered" key, with an images list that starts empty.
 */
package com.tornevo.sten.mods.data

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Content(
    @field:SerializedName("rendered") val text: String,
    var images: List<String> = listOf()
) : Serializable {

}
