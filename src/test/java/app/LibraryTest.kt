/*
 * Checks the app's library classes under Robolectric against the classes in stubs. The Status and
 * Scope creators read parcels that safeParcel lays out byte by byte, and the exceptions format
 * their messages. LanguageManager prefers the stored OneSignal language, and MainHandlers marks
 * its messages asynchronous. ThemeOverlayUtils wraps a context once in an overlay, and
 * BottomAppBarAnimatorListener moves or rebuilds the menu.
 */
package app

import android.animation.ValueAnimator
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Message
import android.os.Parcel
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.ActionMenuView
import app.api.status.MissingFeatureException
import app.api.status.ScopeCreator
import app.api.status.StatusCreator
import app.api.status.StatusFailure
import app.locale.LanguageManager
import app.threading.MainHandlers
import app.ui.bottombar.BottomAppBarAnimatorListener
import app.ui.theme.ThemeOverlayUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.material.bottomappbar.BottomAppBar
import com.onesignal.OSSharedPreferences
import com.onesignal.OneSignalPrefs
import milenix.aviawin.gameline.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LibraryTest {

    /**
     * JUnit makes a new LibraryTest for each test, so each test gets its own MenuScreen, used only
     * as a Context.
     */
    private val activity = Robolectric.buildActivity(milenix.aviawin.gameline.MenuScreen::class.java).setup().get()

    // An object in the safe-parcel layout: a header whose size follows as an int, then each field
    // with its size in the header's high 16 bits (`size` overrides what was written).
    private fun safeParcel(vararg fields: Triple<Int, Int?, (Parcel) -> Unit>): Parcel {
        val parcel = Parcel.obtain()
        // This is the object header: id 20293 sits in the low 16 bits and 0xFFFF in the high ones,
        // which tells SafeParcelReader that the size follows as an int.
        parcel.writeInt(0xFFFF0000.toInt() or 20293)
        // Size placeholder, patched once every field is written.
        parcel.writeInt(0)
        for ((id, size, write) in fields) {
            val header = parcel.dataPosition()
            // Field header placeholder, rewritten once the data length is known.
            parcel.writeInt(0)
            write(parcel)
            val end = parcel.dataPosition()
            parcel.setDataPosition(header)
            // The size counts the bytes after the header. For writeInt(8) with its header at 8,
            // the data ends at 16, so the size is 16 - 8 - 4 = 4 and the header is 4 shl 16 or 1.
            parcel.writeInt(((size ?: (end - header - 4)) shl 16) or id)
            parcel.setDataPosition(end)
        }
        val end = parcel.dataPosition()
        parcel.setDataPosition(4)
        // The object size runs from just after the size int, at offset 8, to the end.
        parcel.writeInt(end - 8)
        // Rewound so the creator starts at the object header.
        parcel.setDataPosition(0)
        return parcel
    }

    private fun field(id: Int, size: Int? = null, write: (Parcel) -> Unit) = Triple(id, size, write)

    @Test
    fun statusCreatorReadsTheSafeParcelLayout() {
        val intent = PendingIntent.getActivity(activity, 0, Intent(), PendingIntent.FLAG_IMMUTABLE)
        // Field 77 is unknown and must be skipped; 1000 supplies versionCode and 1 supplies
        // statusCode.
        val status = StatusCreator().createFromParcel(safeParcel(
            field(1) { it.writeInt(8) },
            field(2) { it.writeString("late") },
            field(3) { intent.writeToParcel(it, 0) },
            field(4) { ConnectionResult(16).writeToParcel(it, 0) },
            field(77) { it.writeLong(1L) },
            field(1000) { it.writeInt(2) },
        )) as Status
        assertEquals(listOf(2, 8, "late", intent, 16), listOf(status.versionCode, status.statusCode, status.statusMessage, status.pendingIntent, status.connectionResult.errorCode))
        // With no fields, every value keeps its default.
        val empty = StatusCreator().createFromParcel(safeParcel()) as Status
        assertEquals(listOf(0, 0, null, null, null), listOf(empty.versionCode, empty.statusCode, empty.statusMessage, empty.pendingIntent, empty.connectionResult))
        // Claiming 400 bytes runs past the parcel's end, so SafeParcelReader rejects the field
        // before reading it.
        assertThrows(IllegalStateException::class.java) {
            StatusCreator().createFromParcel(safeParcel(field(2, size = 400) { it.writeString("late") }))
        }
        assertEquals(3, (StatusCreator().newArray(3) as Array<Status?>).size)
    }

    @Test
    fun scopeCreatorReadsVersionAndUri() {
        // The unknown field 9 is skipped, and field order does not matter.
        val scope = ScopeCreator().createFromParcel(safeParcel(
            field(1) { it.writeInt(1) },
            field(9) { it.writeInt(5) },
            field(2) { it.writeString("https://example.org/auth/games") },
        )) as Scope
        assertEquals(1, scope.versionCode)
        assertEquals("https://example.org/auth/games", scope.scopeUri)
    }

    @Test
    fun exceptionsTellTheStatusOrTheMissingFeature() {
        assertEquals("8: late", StatusFailure(Status(1, 8, "late", null, null)).message)
        // A null message leaves nothing after the colon.
        assertEquals("13: ", StatusFailure(Status(1, 13, null, null, null)).message)
        // Feature's toString here gives "games v2", so the message reads "Missing games v2".
        assertEquals("Missing " + Feature("games", 2), MissingFeatureException(Feature("games", 2)).message)
    }

    @Test
    fun languageManagerPrefersTheStoredLanguage() {
        // Nothing is stored yet, so the device's default language is used.
        val device = LanguageManager(OSSharedPreferences(activity))
        assertEquals(Locale.getDefault().language, device.language)
        // Written synchronously to OneSignal's own file under the key that LanguageManager reads.
        activity.getSharedPreferences(OneSignalPrefs.PREFS_ONESIGNAL, Context.MODE_PRIVATE).edit().putString("PREFS_OS_LANGUAGE", "de").commit()
        val stored = LanguageManager(OSSharedPreferences(activity))
        assertEquals("de", stored.language)
        // instance holds the most recently built LanguageManager.
        assertSame(stored, LanguageManager.instance)
    }

    @Test
    fun theMainHandlerSendsAsynchronousMessages() {
        val handler = MainHandlers.createMainHandler(Looper.getMainLooper())
        val message = Message.obtain(handler) {}
        handler.sendMessage(message)
        assertSame(Looper.getMainLooper(), handler.looper)
        // Checked after sending, because a Handler made asynchronous sets the flag as it queues a
        // message.
        assertTrue(message.isAsynchronous)
    }

    /**
     * isLightTheme resolves to nonzero data in light themes.
     */
    private fun isLight(context: Context) =
        TypedValue().also { context.theme.resolveAttribute(R.attr.isLightTheme, it, true) }.data != 0

    @Test
    fun themeOverlayWrapsOnceAndAppliesTheViewTheme() {
        val dark = Robolectric.buildAttributeSet().addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.AppCompat.Dark").build()
        // The overlay named by materialThemeOverlay becomes the wrapper's theme resource.
        val wrapped = ThemeOverlayUtils.wrapWithOverlay(activity, dark, 0, 0) as ContextThemeWrapper
        assertEquals(R.style.ThemeOverlay_AppCompat_Dark, wrapped.themeResId)
        assertEquals(false, isLight(wrapped))
        // A context that is already wrapped comes back as is, so repeated calls never stack
        // overlays.
        assertSame(wrapped, ThemeOverlayUtils.wrapWithOverlay(wrapped, dark, 0, 0))
        val themed = Robolectric.buildAttributeSet().addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.AppCompat.Dark")
            .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.AppCompat.Light").build()
        // android:theme is applied over the overlay, so Light beats Dark.
        assertEquals(true, isLight(ThemeOverlayUtils.wrapWithOverlay(activity, themed, 0, 0)))
        // Without the overlay attribute, the context itself comes back.
        assertSame(activity, ThemeOverlayUtils.wrapWithOverlay(activity, Robolectric.buildAttributeSet().build(), 0, 0))
    }

    /**
     * Records inflateMenu calls instead of inflating, so the menu swap can be checked without a
     * menu resource.
     */
    class Bar(context: Context) : BottomAppBar(context) {
        val inflated = mutableListOf<Int>()
        override fun inflateMenu(menuRes: Int) {
            inflated += menuRes
        }
    }

    @Test
    fun theAnimatorListenerMovesTheMenuUnlessCancelled() {
        val bar = Bar(activity)
        val menu = ActionMenuView(activity)
        // A left margin of 100 puts the menu's left edge at 100 once it is laid out, and idle runs
        // that layout.
        activity.addContentView(menu, FrameLayout.LayoutParams(100, 50).apply { leftMargin = 100 })
        shadowOf(Looper.getMainLooper()).idle()
        // In mode 1 the translation is -left, which is -100.
        BottomAppBarAnimatorListener(bar, menu, 1, true).onAnimationEnd(ValueAnimator())
        assertEquals(-100f, menu.translationX)
        BottomAppBarAnimatorListener(bar, menu, 0, true).onAnimationEnd(ValueAnimator())
        assertEquals(0f, menu.translationX)

        bar.pendingMenuResId = 42
        bar.menu.add("old")
        // After a cancel, the end changes nothing: the pending 42, the "old" item and translation
        // 0 all stay.
        BottomAppBarAnimatorListener(bar, menu, 1, true).apply { onAnimationCancel(ValueAnimator()) }.onAnimationEnd(ValueAnimator())
        assertEquals(listOf(42, 1, 0f), listOf(bar.pendingMenuResId, bar.menu.size(), menu.translationX))

        BottomAppBarAnimatorListener(bar, menu, 1, true).onAnimationEnd(ValueAnimator())
        // With no cancel and a pending menu, the end clears the menu, inflates 42 and resets the
        // pending id, while the translation waits for a posted step.
        assertEquals(listOf(0, 0, listOf(42), 0f), listOf(bar.pendingMenuResId, bar.menu.size(), bar.inflated, menu.translationX))
        shadowOf(Looper.getMainLooper()).idle()
        // Idling runs that posted step, which applies -100.
        assertEquals(-100f, menu.translationX)
    }
}
