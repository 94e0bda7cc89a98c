package app.velvotor

import android.content.Context
import i6.c_2
import i6.g_2
import y5.m_2

class VelvoTorFetcher : VelvoTorSource {
    val lock = Any()
    /**
     * Holds listeners until they fire; guarded by lock.
     */
    val pendingCallbacks = mutableListOf<c_2<i5.b_2>>()

    override fun fetch(
        context: Context,
        callback: VelvoTorListener,
    ) {
        val client = m_2(context)
        val task = client.a()

        val listener =
            object : c_2<i5.b_2> {
                // Drops itself from the pending list before reporting, under the same lock as the
                // add.
                override fun f(result: g_2<i5.b_2>) {
                    synchronized(lock) {
                        pendingCallbacks.remove(this)
                    }

                    if (result.l()) {
                        callback.onVelvoTorRetrieved(
                            result.i().a,
                            // The client reports 1 for the app scope and 2 for the developer scope
                            when (result.i().b) {
                                1 -> VelvoTorScope.APP
                                2 -> VelvoTorScope.DEVELOPER
                                else -> VelvoTorScope.UNKNOWN
                            },
                        )
                    } else {
                        // On failure the task's exception goes to the failure callback.
                        callback.onVelvoTorRetrievalFailed(result.h())
                    }
                }
            }
        // Added before the listener is attached, so a completion that fires at once removes an
        // existing entry.
        synchronized(lock) {
            pendingCallbacks.add(listener)
        }
        task.b(listener)
    }
}
