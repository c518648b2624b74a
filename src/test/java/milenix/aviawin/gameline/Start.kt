/*
 * Waits up to ten seconds for MainActivity's check call, then builds each started activity from
 * its intent in turn and prints its name. When WebActivity ends the chain, it also prints the URL
 * its WebView last loaded.
 */
package milenix.aviawin.gameline

import android.app.Activity
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The host's part of the README's start (build/start.sh), not a test: `mvn test` leaves it out. It
// starts MainActivity, follows each screen that opens and prints it, and the address WebActivity loads.
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println(main.javaClass.simpleName)
        val deadline = System.currentTimeMillis() + 10_000
        // The same wait as LauncherTest.launch: idling lets OkHttp's callback reach the main
        // thread.
        while (shadowOf(main).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        var activity: Activity = main
        var next = shadowOf(main).nextStartedActivity
        while (next != null) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(next.component!!.className) as Class<Activity>
            // Passing the intent gives each screen the extras and data it was started with.
            activity = Robolectric.buildActivity(screen, next).setup().get()
            println(activity.javaClass.simpleName)
            // A null intent ends the loop, so the last screen printed is the first that starts
            // nothing.
            next = shadowOf(activity).nextStartedActivity
        }
        if (activity is WebActivity) println(shadowOf(activity.webView).lastLoadedUrl)
    }
}
