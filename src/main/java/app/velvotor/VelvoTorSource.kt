package app.velvotor

import android.content.Context

/**
 * Fetches the app-set id and reports it to the listener.
 */
interface VelvoTorSource {
    fun fetch(context: Context, callback: VelvoTorListener)
}
