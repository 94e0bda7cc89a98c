/*
 * One downloadable file's ID, name, title and URL, Java-serializable.
 */
package com.tornevo.sten.mods.data

import java.io.Serializable

data class DownloadFile(
    val ID: String,
    val name: String,
    val title: String,
    val url: String
): Serializable
