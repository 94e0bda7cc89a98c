package com.tornevo.sten.mods.data

import java.io.Serializable
import json.JsonName

/**
 * Text comes from the JSON key "rendered"; images starts as an empty list.
 */
data class Content(
    @field:JsonName("rendered") val text: String,
    var images: List<String> = listOf()
) : Serializable {

}
