/*
 * Clicks through AcceptActivity and MenuScreen under Robolectric and checks view states and
 * started intents. The agree view toggles accept between enabled at full alpha, with the second
 * view shown, and disabled at 0.3, with it hidden. Accept saves check_val and opens the menu, and
 * play opens CrossActivity.
 */
package milenix.aviawin.gameline

import android.content.Context
import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PolicyAndMenuTest {

    /**
     * Built anew for each test, so the toggle always starts off.
     */
    private val policy = Robolectric.buildActivity(AcceptActivity::class.java).setup().get()

    @Test
    fun theToggleEnablesAcceptAndASecondClickDimsItAgain() {
        assertFalse(policy.acceptView.isEnabled)
        policy.agreeView.performClick()
        assertTrue(policy.acceptView.isEnabled && policy.acceptView.isClickable)
        assertEquals(1f, policy.acceptView.alpha)
        assertEquals(View.VISIBLE, policy.acceptViewBySecond.visibility)
        policy.agreeView.performClick()
        assertFalse(policy.acceptView.isEnabled || policy.acceptView.isClickable)
        assertEquals(0.3f, policy.acceptView.alpha)
        assertEquals(View.INVISIBLE, policy.acceptViewBySecond.visibility)
    }

    @Test
    fun acceptStoresTheChoiceAndOpensTheMenu() {
        policy.agreeView.performClick()
        policy.acceptView.performClick()
        // "false" is the value that MainActivity.openGame treats as accepted, so later launches
        // open MenuScreen.
        assertEquals("false", policy.getSharedPreferences("sharedpref", Context.MODE_PRIVATE).getString("check_val", null))
        assertEquals(MenuScreen::class.java.name, shadowOf(policy).nextStartedActivity.component!!.className)
        assertTrue(policy.isFinishing)
    }

    @Test
    fun thePolicyLinkSendsAViewIntent() {
        policy.policyView.performClick()
        // Only the action is checked, not the address.
        assertEquals(Intent.ACTION_VIEW, shadowOf(policy).nextStartedActivity.action)
    }

    @Test
    fun playOpensTheGame() {
        val menu = Robolectric.buildActivity(MenuScreen::class.java).setup().get()
        menu.playView.performClick()
        assertEquals(CrossActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
    }
}
