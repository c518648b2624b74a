/*
 * Routes the app at launch: onCreate requests check_url with OkHttp, and HttpCallback then calls
 * openGame or openWeb. LauncherTest shows that "blind", an empty answer or no server give the game
 * side, and an address gives the web screen. Both paths finish the launcher, so back never returns
 * to it.
 */
package milenix.aviawin.gameline

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.listeners.HttpCallback
import okhttp3.OkHttpClient
import okhttp3.Request

// The launcher: asks the check server where to go, then opens the game side or the web screen.
class MainActivity : AppCompatActivity() {

    val sharedPrefs: SharedPreferences by lazy { getSharedPreferences("sharedpref", Context.MODE_PRIVATE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = Request.Builder().url(getString(R.string.check_url)).build()
        // enqueue runs the call on OkHttp's threads, so onCreate returns at once with no layout
        // set until the callback acts.
        OkHttpClient().newCall(request).enqueue(HttpCallback(this))
    }

    // The policy screen until it has been accepted, the menu after.
    fun openGame() {
        // A missing key reads as "", so a first launch opens AcceptActivity; only the exact string
        // "false" skips to the menu.
        val next = if (sharedPrefs.getString("check_val", "") == "false") MenuScreen::class.java else AcceptActivity::class.java
        startActivity(Intent(this, next))
        finish()
    }

    fun openWeb(answer: String) {
        // apply updates the in-memory preferences at once, so WebActivity finds the address before
        // the disk write ends.
        sharedPrefs.edit().putString("loadurl", answer).apply()
        startActivity(Intent(this, WebActivity::class.java))
        finish()
    }
}
