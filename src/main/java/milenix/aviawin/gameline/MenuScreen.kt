/*
 * Shows activity_menu and opens CrossActivity on each click of the play view; MainActivity sends
 * users here once check_val is "false".
 */
package milenix.aviawin.gameline

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

class MenuScreen : AppCompatActivity() {

    val playView: View by lazy { findViewById(R.id.play) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu)
        playView.setOnClickListener { startActivity(Intent(this, CrossActivity::class.java)) }
    }
}
