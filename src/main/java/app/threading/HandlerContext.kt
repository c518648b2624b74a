package app.threading

import android.os.Handler

/** The main-thread dispatcher MainHandlers builds on its handler. */
class HandlerContext(val handler: Handler, val name: String?, val invokeImmediately: Boolean)
