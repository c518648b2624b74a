/*
 * Starts WebActivity with loadurl stored as MainActivity leaves it. The tests check the URL the
 * WebView loads and the query appended to it. They also check how the page and popup clients route
 * links, and that back walks the web history.
 */
package milenix.aviawin.gameline

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.webkit.WebResourceRequest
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
class WebActivityTest {

    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sharedpref", Context.MODE_PRIVATE)

    // Started as MainActivity starts it, with the check server's address stored.
    private fun start(): WebActivity {
        // Uses commit so the address is in place when onCreate reads it.
        prefs.edit().putString("loadurl", "http://127.0.0.1:9/page").commit()
        return Robolectric.buildActivity(WebActivity::class.java, Intent()).setup().get()
    }

    /**
     * A minimal request for the WebResourceRequest overload of shouldOverrideUrlLoading; only its
     * URL matters to the asserts.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun itLoadsTheStoredAddressWithTheAppsQuery() {
        val first = shadowOf(start().webView).lastLoadedUrl
        // WebActivity creates appsID on first start and stores it, so the test reads it back
        // instead of knowing it in advance.
        val appsID = prefs.getString("appsID", "")!!
        assertTrue(appsID.isNotEmpty())
        // With no ydnmeca1 or appsfl12 stored, am is 0 and channel is none.
        assertEquals("http://127.0.0.1:9/page?tr=$appsID&am=0&channel=none", first)
        prefs.edit().putString("ydnmeca1", "7").putString("appsfl12", "organic").commit()
        // Stored values go in as they are: ydnmeca1 "7" gives am=7 and appsfl12 "organic" gives
        // channel=organic.
        assertEquals("http://127.0.0.1:9/page?tr=$appsID&am=7&channel=organic", shadowOf(start().webView).lastLoadedUrl)
    }

    @Test
    fun aPopupOpensTelegramLinksThroughTMeAndOthersInAViewIntent() {
        val web = start()
        // WebViewTransport is an inner class, so it needs this WebView instance.
        val transport = web.webView.WebViewTransport()
        val message = Message.obtain(Handler(Looper.getMainLooper()))
        message.obj = transport
        // The chrome client returns true and puts the popup WebView it made into the transport,
        // where the test picks it up.
        assertTrue(shadowOf(web.webView).webChromeClient.onCreateWindow(web.webView, false, true, message))
        val popup = transport.webView
        val client = shadowOf(popup).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(popup, "tg:resolve?domain=gameline"))
        assertEquals(Uri.parse("https://t.me/gameline"), shadowOf(web).nextStartedActivity.data)
        // Other links go out in an ACTION_VIEW intent with the same URI.
        assertTrue(client.shouldOverrideUrlLoading(popup, "https://example.org/x"))
        val other = shadowOf(web).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, other.action)
        assertEquals(Uri.parse("https://example.org/x"), other.data)
        // A link that no installed app handles leaves the app running.
        shadowOf(web.application).checkActivities(true)
        // The call still returns true when no app handles the link.
        assertTrue(client.shouldOverrideUrlLoading(popup, "market://details?id=gameline"))
    }

    @Test
    fun thePageClientKeepsWebLinksAndHandsOthersOn() {
        val web = start()
        val client = shadowOf(web.webView).webViewClient
        // Returning false keeps https pages in this WebView.
        assertFalse(client.shouldOverrideUrlLoading(web.webView, request("https://example.org/a")))
        // Other schemes are handed to an intent, and true stops the WebView from loading them.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, request("mailto:a@example.org")))
        assertEquals(Uri.parse("mailto:a@example.org"), shadowOf(web).nextStartedActivity.data)
    }

    @Test
    fun backGoesBackInTheWebHistory() {
        val web = start()
        shadowOf(web.webView).setCanGoBack(true)
        // With history present, back calls goBack once and leaves the activity open.
        web.onBackPressed()
        assertEquals(1, shadowOf(web.webView).goBackInvocations)
        assertFalse(web.isFinishing)
    }
}
