/*
 * Builds main-thread Handlers that are asynchronous where the platform allows, picking a
 * construction route by API level and falling back to an ordinary Handler when the hidden
 * constructor is absent.
 */
package app.threading

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

import java.lang.reflect.Constructor
import java.lang.reflect.Method

object MainHandlers {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Any exception here is caught by runCatching, and getOrNull then yields null, so
        // initializing this object never throws.
        runCatching { HandlerContext(createMainHandler(Looper.getMainLooper()), null, false) }
            .getOrNull()
    }

    @SuppressLint("DiscouragedPrivateApi")
    fun createMainHandler(looper: Looper): Handler {
        val handler: Handler
        // From API 28 the static createAsync factory is invoked reflectively. A
        // NoSuchMethodException on this branch is not caught and propagates to the caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val method: Method = Handler::class.java.getDeclaredMethod(
                "createAsync", Looper::class.java
            )
            handler = method.invoke(null, looper) as Handler
        } else {
            try {
                // Below API 28 the hidden (Looper, Callback, boolean) constructor is used with
                // async set to true.
                val constructor: Constructor<Handler> = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                )
                handler = constructor.newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                return Handler(looper)
            }
        }
        return handler
    }
}
