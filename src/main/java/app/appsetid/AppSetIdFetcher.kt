/*
 * Asks Play services for the app-set id and passes the id, with its scope mapped to AppSetIdScope,
 * or the failure's exception to the caller's listener. Each fetch makes a new client and builds
 * one completion listener. The listener is recorded in pendingCallbacks under lock and then
 * attached to the task. When it fires, it takes itself out of that list, which all fetches on this
 * instance share.
 */
package app.appsetid

import android.content.Context
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class AppSetIdFetcher : AppSetIdSource {
    val lock = Any()
    val pendingCallbacks = mutableListOf<OnCompleteListener<AppSetIdInfo>>()

    override fun fetch(
        context: Context,
        callback: AppSetIdListener,
    ) {
        val client = AppSetIdClient(context)
        val task = client.appSetIdInfo

        val listener =
            object : OnCompleteListener<AppSetIdInfo> {
                override fun onComplete(result: Task<AppSetIdInfo>) {
                    synchronized(lock) {
                        // The removal uses the same lock as the add, so that fetches on several
                        // threads never change the list at once.
                        pendingCallbacks.remove(this)
                    }

                    if (result.isSuccessful) {
                        callback.onAppSetIdRetrieved(
                            result.result.id,
                            // The client reports 1 for the app scope and 2 for the developer scope
                            when (result.result.scope) {
                                1 -> AppSetIdScope.APP
                                2 -> AppSetIdScope.DEVELOPER
                                else -> AppSetIdScope.UNKNOWN
                            },
                        )
                    } else {
                        callback.onAppSetIdRetrievalFailed(result.exception)
                    }
                }
            }
        // The listener is recorded before it is attached, so onComplete can only run after the
        // add, and its removal always finds the entry.
        synchronized(lock) {
            pendingCallbacks.add(listener)
        }
        task.addOnCompleteListener(listener)
    }
}
