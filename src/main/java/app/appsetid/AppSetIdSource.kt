package app.appsetid

import android.content.Context

/**
 * Fetches the app-set id and reports it to the listener.
 */
interface AppSetIdSource {
    fun fetch(context: Context, callback: AppSetIdListener)
}
