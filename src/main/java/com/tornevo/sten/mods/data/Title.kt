package com.tornevo.sten.mods.data

import java.io.Serializable
import json.JsonName

/**
 * Holds the JSON key "rendered", the same shape as Content's text field.
 */
data class Title(
    @field:JsonName("rendered") val text: String,
) : Serializable
