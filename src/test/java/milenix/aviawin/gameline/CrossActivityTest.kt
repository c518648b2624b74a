/*
 * Drives CrossActivity's merge game under Robolectric. The board is 4 rows of 5 cells drawn as
 * gameLayout's children. drag replaces the board, redraws it and sends a real down, move and up
 * gesture, so the activity's own touch code decides the drop. The tests cover the first draw,
 * merging equal pieces into the next value, the continue button and the scatter, play and back
 * buttons.
 */
package milenix.aviawin.gameline

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CrossActivityTest {

    /**
     * The first focus draws the board, and every test expects it drawn before it starts.
     */
    private val game = Robolectric.buildActivity(CrossActivity::class.java).setup().windowFocusChanged(true).get()

    private fun pieces() = game.board.flatMap { it.toList() }.filter { it != 0 }.sorted()

    /**
     * Children are in row-major order, so cell (1, 2) is child 1 * 5 + 2 = 7.
     */
    private fun cell(i: Int, j: Int): View = game.gameLayout.getChildAt(i * 5 + j)

    // Lays out a board of its own and drags the piece at (i, j) onto the cell at (k, l), dx to its side.
    private fun drag(rows: Array<IntArray>, i: Int, j: Int, k: Int, l: Int, dx: Float = 0f) {
        // The rows are replaced wholesale, and buildBoard then redraws the layout from them.
        game.board = rows
        game.buildBoard(99, 99, 0)
        // Idling runs layout, so the cells have the x, y and height that the gesture is computed
        // from.
        shadowOf(Looper.getMainLooper()).idle()
        val piece = cell(i, j)
        val target = cell(k, l)
        val now = SystemClock.uptimeMillis()
        // ACTION_MOVE puts the piece's top-left half its height left of and 1.5 heights above the finger.
        val x = target.x + dx + piece.height / 2
        val y = target.y + piece.height * 1.5f
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            // All three events share one time and one point, so the move puts the piece on the
            // target before the up.
            piece.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
        }
    }

    @Test
    fun theFirstFocusDrawsTheBoardWithThreePieces() {
        assertEquals(20, game.gameLayout.childCount)
        assertTrue((0 until 20).all { game.gameLayout.getChildAt(it).layoutParams.width > 0 })
        assertEquals(listOf(1, 2, 3), pieces())
    }

    @Test
    fun playRedrawsTheBoardAndContinueScattersThreeMore() {
        val first = cell(0, 0)
        game.playCross.performClick()
        // Play builds new cell views rather than reusing the old ones.
        assertNotSame(first, cell(0, 0))
        assertEquals(listOf(1, 2, 3), pieces())
        game.continueButton.performClick()
        // Continue adds one each of 1, 2 and 3 to the three already there.
        assertEquals(listOf(1, 1, 2, 2, 3, 3), pieces())
    }

    @Test
    fun dropOnAnEqualPieceMergesItOneStepUp() {
        // The 1 at (1, 1) is dropped on the 1 at (1, 2): the source empties, the target becomes 2
        // and the score becomes 5.
        drag(arrayOf(IntArray(5), intArrayOf(0, 1, 1, 0, 0), IntArray(5), IntArray(5)), 1, 1, 1, 2)
        assertArrayEquals(intArrayOf(0, 0, 2, 0, 0), game.board[1])
        assertEquals("Score : 5", game.scoretext.text.toString())
        // A cell holding 2 shows R.drawable.ill.
        assertEquals(R.drawable.ill, shadowOf((cell(1, 2) as ImageView).drawable).createdFromResId)
    }

    @Test
    fun aDropBetweenTwoEqualPiecesMergesWithTheFirstOnly() {
        // Shifting a quarter cell left makes the drop overlap both (1, 2) and (1, 3); only (1, 2),
        // met first, merges, and (1, 3) keeps its 1.
        drag(arrayOf(IntArray(5), intArrayOf(0, 1, 1, 1, 0), IntArray(5), IntArray(5)), 1, 1, 1, 3, -game.cellWidth / 4)
        assertArrayEquals(intArrayOf(0, 0, 2, 1, 0), game.board[1])
        assertEquals(5, game.score)
    }

    @Test
    fun dropOnAnotherValueOrAnEmptyCellChangesNothing() {
        drag(arrayOf(IntArray(5), intArrayOf(0, 2, 3, 0, 0), IntArray(5), IntArray(5)), 1, 1, 1, 2)
        // Reuses the board left by the failed drop, where the 2 went back to (1, 1); an empty
        // target sends it back too.
        drag(game.board, 1, 1, 2, 1)
        assertArrayEquals(intArrayOf(0, 2, 3, 0, 0), game.board[1])
        assertEquals(listOf(2, 3), pieces())
        assertEquals(0, game.score)
    }

    @Test
    fun theThirdFiveShowsTheContinueButton() {
        assertEquals(View.INVISIBLE, game.continueButton.visibility)
        // The two 4s make a third 5 beside the two in row 0.
        drag(arrayOf(intArrayOf(0, 5, 5, 0, 0), intArrayOf(0, 4, 4, 0, 0), IntArray(5), IntArray(5)), 1, 1, 1, 2)
        assertEquals(listOf(5, 5, 5), pieces())
        assertEquals(View.VISIBLE, game.continueButton.visibility)
    }

    @Test
    fun theTopLeftCellScattersPiecesAfterADropAsAfterAReset() {
        drag(arrayOf(IntArray(5), intArrayOf(0, 2, 3, 0, 0), IntArray(5), IntArray(5)), 1, 1, 1, 2)
        cell(0, 0).performClick()
        assertFalse(game.isFinishing)
        // The 2 and 3 stay, and one each of 1, 2 and 3 is added, just as play adds them.
        assertEquals(listOf(1, 2, 2, 3, 3), pieces())
    }

    @Test
    fun theMenuButtonFinishesTheGame() {
        game.backButton.performClick()
        assertTrue(game.isFinishing)
    }
}
