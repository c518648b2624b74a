/*
 * Runs MainActivity against a MockWebServer on check_url's port and asserts which screen opens and
 * what lands in "sharedpref". launch waits for OkHttp's callback, which runs off the main thread,
 * by idling the main looper until a started activity shows up.
 */
package milenix.aviawin.gameline

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    /**
     * A getter, so each use fetches the preferences from the current application anew.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("sharedpref", Context.MODE_PRIVATE)

    // Starts MainActivity with the check server answering `answer` (none: the server is down) and
    // returns the screen it opens once OkHttp's callback has run on the main thread.
    private fun launch(answer: String?): Intent = MockWebServer().use { server ->
        if (answer != null) {
            server.enqueue(MockResponse().setBody(answer))
            // Bound to check_url's port so that MainActivity's unchanged request reaches it; for a
            // null answer the server never starts and the call fails.
            server.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.check_url)).port)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        // Sleep, then idle: the callback's work waits on the main looper, which Robolectric runs
        // only when idled, and ten seconds caps a call that never ends.
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(activity.isFinishing)
        // nextStartedActivity removes the intent it returns, whereas the peek in the loop leaves
        // it.
        shadowOf(activity).nextStartedActivity
    }

    @Test
    fun blindOpensThePolicyScreenUntilAccepted() {
        assertEquals(AcceptActivity::class.java.name, launch("blind").component!!.className)
        // commit writes synchronously, so the second launch already sees "false".
        prefs.edit().putString("check_val", "false").commit()
        assertEquals(MenuScreen::class.java.name, launch("blind").component!!.className)
    }

    @Test
    fun anAddressOpensTheWebScreen() {
        // The address is only stored, never fetched, so no server is needed on port 9.
        assertEquals(WebActivity::class.java.name, launch("http://127.0.0.1:9/page").component!!.className)
        assertEquals("http://127.0.0.1:9/page", prefs.getString("loadurl", null))
    }

    @Test
    fun anEmptyAnswerOrNoServerOpensTheGameSide() {
        assertEquals(AcceptActivity::class.java.name, launch("").component!!.className)
        assertEquals(AcceptActivity::class.java.name, launch(null).component!!.className)
        // Neither an empty answer nor a failed call writes loadurl.
        assertFalse(prefs.contains("loadurl"))
    }
}
