/*
 * Supplies a main-thread coroutine dispatcher built on a Handler for the main Looper. The
 * dispatcher is created once, on first use of the object, by passing the Handler from
 * createHandler to MainHandler. Any exception during that construction leaves mainDispatcher null,
 * so callers must handle its absence. createHandler chooses its path from the SDK level and from
 * what reflection finds.
 */
package app.looper

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerProvider {
    /**
     * API 28 is the first release in which Handler.createAsync exists.
     */
    private const val ASYNC_SDK = 28

    @Volatile
    private var choreographer: Choreographer? = null

    val mainDispatcher: MainDispatcherBase? =
        runCatching {
            MainHandler(
                createHandler(Looper.getMainLooper()),
                null,
                false,
            )
        }.getOrNull()

    // Builds an asynchronous Handler: through createAsync on newer releases,
    // through the three-argument constructor before, and a plain Handler when that constructor is missing.
    fun createHandler(looper: Looper): Handler =
        when {
            Build.VERSION.SDK_INT >= ASYNC_SDK -> {
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }

            else -> {
                val constructor =
                    try {
                        Handler::class.java.getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.java,
                        )
                    } catch (e: NoSuchMethodException) {
                        null
                    }
                if (constructor == null) {
                    Handler(looper)
                } else {
                    // The third argument, true, asks for an asynchronous Handler.
                    constructor.newInstance(looper, null, true)
                }
            }
        }
}
