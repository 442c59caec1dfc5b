package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Holds a lazily usable main-thread handler; the companion init runs once, when the companion is
 * first loaded.
 */
abstract class MainHandler {
    companion object {
        @Volatile
        private var choreographer: Choreographer? = null

        /** The async main-thread handler wrapped once by init, null if creating it failed. */
        val handlerWrapper: W1.c_2?

        init {
            // Wraps an async handler on the Android main thread looper, null if that fails
            handlerWrapper = runCatching {
                W1.c_2(createHandler(Looper.getMainLooper()))
            }.getOrNull()
        }

        @JvmStatic
        fun createHandler(looper: Looper): Handler {
            // From API 28, Handler.createAsync builds a handler whose messages are not held back
            // by sync barriers; it is reached through reflection.
            if (Build.VERSION.SDK_INT >= 28) {
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
            }
            // try to create async Handler, if failed, fallback to basic constructor
            val handlerWithCallbackConstructor = try {
                Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
            } catch (e: NoSuchMethodException) {
                // Async is not supported
                return Handler(looper)
            }
            // Passing true marks every message async; the null callback leaves handling to
            // handleMessage.
            return handlerWithCallbackConstructor.newInstance(looper, null, true)
        }
    }
}
