/*
 * Wraps the title text, read from the JSON "rendered" key.
 */
package com.tornevo.sten.mods.data

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Title(
    @field:SerializedName("rendered") val text: String,
) : Serializable
