/*
 * Builds the policy screen from activity_accept and hands its agree, accept and policy views to
 * listeners. The accept view starts dimmed and disabled. PolicyAndMenuTest shows the toggle
 * enabling it, accept saving check_val "false" before opening MenuScreen, and the policy link
 * sending an ACTION_VIEW intent.
 */
package milenix.aviawin.gameline

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.listeners.ActivityClickListener
import app.ui.listeners.ButtonClickListener
import app.ui.listeners.ToggleClickListener
import kotlin.jvm.internal.Ref

// The policy screen: accept opens once the agree toggle is on.
class AcceptActivity : AppCompatActivity() {

    /**
     * These are lazy, so findViewById first runs on use after setContentView; touching them
     * earlier would fail to find the views.
     */
    val acceptView: View by lazy { findViewById(R.id.accept) }
    val acceptViewBySecond: View by lazy { findViewById(R.id.accept_second) }
    val agreeView: View by lazy { findViewById(R.id.agree) }
    val policyView: View by lazy { findViewById(R.id.policy) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accept)
        // The fresh BooleanRef starts false, which matches the dimmed state set below, and the
        // listener keeps the toggle state in it across clicks.
        agreeView.setOnClickListener(ToggleClickListener(Ref.BooleanRef(), this))
        acceptView.setOnClickListener(ButtonClickListener(this, 0))
        policyView.setOnClickListener(ActivityClickListener(this, 0))
        acceptView.alpha = 0.3f
        acceptView.isClickable = false
        acceptView.isEnabled = false
        acceptViewBySecond.visibility = View.INVISIBLE
    }
}
