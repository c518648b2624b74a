/*
 * Hosts a full-screen WebView that loads an address assembled from saved preferences and the
 * AppsFlyer install ID. The view's client sends non-web schemes to other apps. The chrome client
 * routes file pickers through startActivityForResult and onActivityResult under request code 300,
 * and gives pop-ups a child WebView whose links all open outside the app. A layout listener
 * re-applies fullscreen once the keyboard closes.
 */
package milenix.aviawin.gameline

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import android.content.pm.PackageManager

import com.appsflyer.AppsFlyerLib

import androidx.appcompat.app.AppCompatActivity
import r7.f

class WebActivity : AppCompatActivity() {

    /**
     * Private preferences file from which onCreate reads the keys "appsID", "loadurl", "ydnmeca1"
     * and "appsfl12".
     */
    val sharedPrefs: SharedPreferences by lazy { getSharedPreferences("sharedpref" , Context.MODE_PRIVATE) }
    private var currentUrl = ""

    /**
     * At most one pending file-chooser callback. onShowFileChooser sets it, and it is cleared
     * after delivery or when no picker can be launched.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    @SuppressLint("ObsoleteSdkInt")
    override fun onActivityResult(requestCode: Int  , resultCode: Int , intent: Intent?) {
        super.onActivityResult(requestCode , resultCode , intent)
        // 300 must match the request code used in onShowFileChooser. The callback is nulled after
        // one delivery so the page can open another chooser.
        if (requestCode == 300) {
            filePathCallback?.run {
                val result = WebChromeClient.FileChooserParams .parseResult(resultCode, intent )
                onReceiveValue(result)
                filePathCallback = null
            }
        }
    }

    /**
     * Lazy, so the lookup runs on first use, which must come after setContentView in onCreate.
     */
    val webView: WebView by lazy { findViewById(R.id.text_view_1) }

    // Hides the system bars again once the soft keyboard has been closed.
    class KeyboardListener(

        private val view: View  ,
        private val activity: WebActivity ,

        ) : ViewTreeObserver.OnGlobalLayoutListener {
        private var keyboardVisible = false
        private val visibleRect = Rect()
        /**
         * Threshold in dp, converted to pixels on each layout pass. At a density of 2.0, 148 dp is
         * 296 px. With a root height of 2000 and a visible frame from 0 to 1500, keypadHeight is
         * 500, so the keyboard counts as visible.
         */
        private val threshold = 148

        override fun onGlobalLayout() {
            val thresholdPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP ,
                threshold.toFloat() ,
                view.resources.displayMetrics
            ).toInt()
            view.getWindowVisibleDisplayFrame(visibleRect)
            val screenHeight = view.rootView.height
            val keypadHeight = screenHeight - (visibleRect.bottom - visibleRect.top)
            val isVisible = keypadHeight >= thresholdPixels
            // Only transitions matter, so repeated layout passes with an unchanged keyboard state
            // do nothing.
            if (isVisible == keyboardVisible) {
                return
            }
            keyboardVisible = isVisible
            // Runs only on API 29 and lower, and only when the keyboard has just closed. The
            // assignment replaces every other system UI flag with FULLSCREEN alone.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && !isVisible) {
                activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            }
        }
    }

    /**
     * super is not called, so back only walks WebView history and does nothing when there is no
     * history left.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        }
    }
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        var appsID = sharedPrefs.getString("appsID", "")
        // The AppsFlyer UID is fetched once and cached, so later launches reuse the stored value.
        if(appsID == "") {
            appsID = AppsFlyerLib.getInstance().getAppsFlyerUID(applicationContext)
            val editor = sharedPrefs.edit()
            editor.putString("appsID", appsID)
            editor.apply()
        }
        // If any setup step throws, the catch retries a load of currentUrl, which is still empty
        // when the failure happens before it is assigned. Should that also fail, a toast is shown
        // and the activity finishes.
        try {
            run {
                webView.webViewClient = PageClient()
                webView.settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
                webView.settings.useWideViewPort = true
                webView.settings.domStorageEnabled = true
                webView.settings.mediaPlaybackRequiresUserGesture = false
                webView.setBackgroundColor(Color.TRANSPARENT)
                webView.settings.javaScriptEnabled = true
                webView.settings.allowContentAccess = true
                webView.settings.builtInZoomControls = true
                webView.setInitialScale(1)
                val cookieManager = CookieManager .getInstance()
                cookieManager.setAcceptCookie(true)
                cookieManager.setAcceptThirdPartyCookies(webView, true)
                webView.settings.allowFileAccess = true
                webView.settings.setSupportMultipleWindows(true)

                webView.webChromeClient = object : WebChromeClient() {
                    override fun onShowFileChooser(
                        webView: WebView?,
                        filePathCallback: ValueCallback<Array<Uri>>,
                        fileChooserParams: FileChooserParams
                    ): Boolean {
                        // A still-pending callback is answered with null first, so the page is
                        // never left waiting when a second chooser opens.
                        if (this@WebActivity.filePathCallback != null) {
                            this@WebActivity.filePathCallback?.onReceiveValue(null)
                            this@WebActivity.filePathCallback = null
                        }
                        this@WebActivity.filePathCallback = filePathCallback
                        val intent = fileChooserParams.createIntent()
                        try {
                            startActivityForResult(intent, 300)
                        } catch (e: ActivityNotFoundException) {
                            this@WebActivity.filePathCallback = null
                            // Returning false tells the WebView that no chooser was shown.
                            return false
                        }
                        return true
                    }
                    override fun onCreateWindow(
                        view: WebView?,
                        isDialog: Boolean,
                        isUserGesture: Boolean,
                        resultMsg: Message?
                    ): Boolean {
                        // The pop-up gets a new WebView that is added inside the opener view. It
                        // is handed back through the transport message, and sendToTarget completes
                        // window creation.
                        val webView = WebView(this@WebActivity)
                        webView.settings.javaScriptEnabled = true
                        webView.settings.setSupportZoom(true)
                        webView.settings.builtInZoomControls = true
                        webView.settings.setPluginState(WebSettings.PluginState.ON)
                        webView.settings.setSupportMultipleWindows(true)
                        view!!.addView(webView)


                        val transport: WebView.WebViewTransport = resultMsg!!.obj as WebView.WebViewTransport
                        transport.webView = webView
                        resultMsg.sendToTarget()

                        webView.webViewClient = object : WebViewClient() {
                            override fun shouldOverrideUrlLoading(
                                view: WebView,
                                url: String
                            ): Boolean {
                                // The URL is looked up as a package name to see whether such an app is installed
                                var installed = false
                                try {
                                    // The whole URL is used as a package name. Any string that is
                                    // not an installed package throws NameNotFoundException and
                                    // leaves installed false.
                                    packageManager.getPackageInfo(url, PackageManager.GET_ACTIVITIES)
                                    installed = true
                                } catch (e: PackageManager.NameNotFoundException) {
                                }
                                val browserFallback = Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url))
                                if (!installed && url.contains("tg:resolve?domain")) {
                                    // Telegram links are opened through t.me
                                    val userName =
                                        url.split("domain=")
                                    val intent = Intent( Intent.ACTION_VIEW,
                                        Uri.parse("https://t.me/".plus(userName[1])))
                                    startActivity(intent)
                                    return true
                                }
                                // Every other URL goes to an external ACTION_VIEW handler, and a
                                // missing handler is ignored. Returning true means the pop-up
                                // never loads pages itself.
                                try {
                                    startActivity(browserFallback)
                                } catch (e: ActivityNotFoundException) {
                                }
                                return true
                            }
                        }
                        return true
                    }
                }
                // Runs only on first creation. On recreation, neither the keyboard listener nor
                // the URL load is set up again.
                if (savedInstanceState == null) {
                    val contentView = findViewById<View>(android.R.id.content)
                    val rootView = contentView as ViewGroup
                    // The first child of android.R.id.content is the root inflated from
                    // activity_web.
                    val content: View = rootView.getChildAt(0)
                    content.viewTreeObserver.addOnGlobalLayoutListener(
                        KeyboardListener(content, this@WebActivity))
                    currentUrl = sharedPrefs.getString("loadurl", "")!!
                    // The stored address is passed through f.i with the marker "*@*" before any
                    // query parameters are added.
                    currentUrl = f.i(currentUrl, "*@*")
                    val amount: String? = sharedPrefs.getString("ydnmeca1", "0")
                    // With stored base B, ID X and the defaults, the result is
                    // "B?tr=X&am=0&channel=none". The values are appended as they are, without URL
                    // encoding.
                    currentUrl = "$currentUrl?tr=$appsID"
                    currentUrl += "&am=" + amount
                    val adv_type: String? = sharedPrefs.getString("appsfl12", "none")
                    currentUrl += "&channel=$adv_type"
                    webView.apply { loadUrl(currentUrl) }
                }
            }
        } catch (e: Exception){
            try {
                webView.apply { loadUrl(( f.i(currentUrl, "*@*"))) }
            } catch (e: Exception){
                Toast .makeText(this, "Try to restart the app", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    class PageClient : WebViewClient() {
        var loadState: Int
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: WebResourceRequest
        ): Boolean {
            // Any scheme other than http or https is handed to an external app, and launch
            // failures are swallowed. Returning true stops the WebView from loading it, while web
            // URLs return false and load in place.
            if (!url.url.toString()
                    .startsWith("http://") && !url.url.toString().startsWith("https://")
            ) {
                try {
                    view.context.startActivity(Intent( Intent.ACTION_VIEW, Uri.parse(url.url.toString())))
                } catch (ignored: Exception) {
                }
                return true
            }
            return false
        }

        // The view is made visible from the second finished page on.
        override fun onPageFinished(view: WebView, url: String?) {
            // loadState stays at 1 after the first finish, so every later finish sets VISIBLE
            // again.
            if (loadState == 1) view.visibility = View.VISIBLE
            if (loadState == 0) loadState = 1
            super.onPageFinished(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            // On platforms that still call this String overload (before API 24), every link is
            // loaded in the same view. A null url throws here.
            view.loadUrl(url!!)
            return true
        }

        init {
            loadState = 0
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
