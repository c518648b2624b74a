/*
 * Runs a 4×5 merge game where each board cell holds a piece level. buildBoard and resetBoard
 * discard gameLayout's children, rebuild one ImageView per cell from board, and record each cell's
 * position in cellXs and cellYs. onTouch lets the player drag a piece; on release it hit-tests the
 * piece against those positions and merges it into a matching piece, which then moves one level
 * up. scatterPieces adds levels 1–3 to random empty cells and redraws. All geometry comes from the
 * screen sizes set on first window focus, so that must happen before any board is built.
 */
package milenix.aviawin.gameline

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.appcompat.app.AppCompatActivity

/**
 * The activity is its own touch listener, so every draggable cell shares one handler and the drag
 * fields below.
 */
class CrossActivity : AppCompatActivity(), View.OnTouchListener {

    var screenWidth = 0F
    var score = 0
    var cellHeight = 0f
    var cellWidth = 0f
    var cellGap = 0f
    var boardStartY = 0f
    var boardSize = 0
    var screenHeight:Int = 0
    var rowGap = 0f
    val backButton: ImageView by lazy { findViewById(R.id.menubutton) }
    val continueButton: ImageView by lazy { findViewById(R.id.backbutton) }
    val playCross: ImageView by lazy { findViewById(R.id.play_cross) }
    /**
     * Board state indexed [row][column]. 0 is empty, 1–5 are levels, and 6–8 have their own images
     * but carry descriptions "1"–"3". 99 shows the pilot image, and any other value leaves the
     * cell without an image.
     */
    var board = Array(4) { IntArray(5) }
    val gameLayout: FrameLayout by lazy { findViewById(R.id.gamelayout) }
    /**
     * Cell origins as last placed by buildBoard or resetBoard. onTouch uses them both as drop
     * targets and to work out which cell a drag started from.
     */
    var cellXs = Array(4) { FloatArray(5) }
    var cellYs = Array(4) { FloatArray(5) }
    /**
     * Where the dragged view stood at ACTION_DOWN. onTouch compares these exactly with cellXs and
     * cellYs, so they only identify a cell while the view is still at its grid position.
     */
    var dragStartX = 0F
    var dragStartY = 0F
    var firstFocus = false
    val scoretext: TextView by lazy { findViewById(R.id.scoreview) }

    companion object {
        const val DEFAULT_SCORE = 0
    }

    /**
     * Guards the one-time screen measurement in onWindowFocusChanged.
     */
    init {
        firstFocus = true
    }

    /**
     * super finishes the activity; the score and its label are zeroed after that call.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        score = 0
        scoretext.text = "Score : $score"
    }
    @Suppress("DEPRECATION")
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cross)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN)
        actionBar?.hide()
        backButton.setOnClickListener { finish() }

        // Hidden at start; onTouch reveals it once a merge makes a level-5 piece while at least
        // two others are already on the board.
        continueButton.setOnClickListener {scatterPieces()}
        // The starting score comes from the launching intent, or 0 if it has none.
        var returnScore = intent.getIntExtra("score",DEFAULT_SCORE)
        score = returnScore
        continueButton.visibility = View.INVISIBLE

        // Redraws the current board with the fade, without adding pieces.
        playCross.setOnClickListener { resetBoard(true) }
    }

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP; ACTION_MOVE moves a view only while this is
     * set.
     */
    var draggedView: View? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                draggedView = view
                val view = draggedView!!
                val layoutParams = view.layoutParams as FrameLayout.LayoutParams
                event.rawX.toInt() - layoutParams.leftMargin
                event.rawY.toInt() - layoutParams.topMargin
                // The view's parent-relative position, later matched against the stored cell
                // origins.
                dragStartX = draggedView!!.x
                dragStartY = draggedView!!.y

            }
            MotionEvent.ACTION_UP -> {
                // Scans cells in row-major order. A cell counts as hit when the view's origin lies
                // from half a cell before to 1.2 cells after the cell origin. For 150 px cells
                // that is 75 px before to 180 px after.
                rows@ for (i in 0..3) {
                    for (j in 0..4) {
                        if (draggedView!!.x >= cellXs[i][j] - cellWidth / 2
                            && draggedView!!.x <= cellXs[i][j] + cellWidth * 1.2f
                            && draggedView!!.y >= cellYs[i][j] - cellHeight / 2
                            && draggedView!!.y <= cellYs[i][j] + cellHeight * 1.2f
                        ) {
                            // grid cell the dragged piece was picked up from
                            var sourceColumn = 0
                            var sourceRow = 0
                            // Every row shares the same x origins, so the column is the one whose
                            // x equals dragStartX. If nothing matches, sourceColumn stays 0.
                            for (rowXs in cellXs) {
                                var column = 0
                                for (x in rowXs) {
                                    column++
                                    if (dragStartX == x) {
                                        sourceColumn = column - 1
                                    }
                                }
                            }
                            // Within that column, the row whose y equals dragStartY. If nothing
                            // matches, sourceRow stays 0 and the source is taken as cell (0,0).
                            for (row in 0..3) {
                                for (column in 0..4) {
                                    if (column == sourceColumn && dragStartY == cellYs[row][column]) {
                                        sourceRow = row
                                    }
                                }
                            }
                            // Merges only if the target is not empty, the dragged description
                            // equals the target value or is five more than it, the dragged cell is
                            // not empty, and the target is not the source cell itself.
                            if (
                                (
                                        view!!.contentDescription.toString().toInt() == board[i][j]
                                        || view.contentDescription.toString().toInt() == board[i][j] + 5) && board[i][j] != 0
                                && view.contentDescription.toString() != "0"
                                && !(sourceRow == i && sourceColumn == j)
                            ) {
                                // Each merge adds 5 points.
                                score += 2 + 3
                                scoretext.text = "Score : $score"
                                // The source is cleared before buildBoard redraws, so the moved
                                // piece disappears from its old cell in the same rebuild.
                                board[sourceRow][sourceColumn] = 0
                                // The dragged level decides the target's new value. Levels 1–3 go
                                // up by one, 4 becomes 5, and 5 becomes 0, which clears both
                                // cells.
                                buildBoard(i, j, when (view.contentDescription.toString().toInt()) {
                                    1 -> 2
                                    2 -> 3
                                    3 -> 4
                                    4 -> {
                                        // Counts 5s before the new one is written. A count of 2
                                        // means this merge makes the third, which reveals
                                        // continueButton.
                                        var counter = 0
                                        for (x in 0..3) {
                                            for (y in 0..4) {
                                                if (board[x][y] == 5) {
                                                    counter++
                                                }
                                            }
                                        }
                                        if(counter > 1) {
                                            continueButton.visibility = View.VISIBLE
                                        }

                                        5
                                    }
                                    5 -> 0
                                    6 -> 2
                                    7 -> 3
                                    8 -> 4
                                    else -> 0
                                })
                                // Neighbouring drop windows overlap: the first equal cell takes the merge.
                                break@rows
                            }
                            else
                                buildBoard(99,99,0)
                        }
                        else buildBoard(99,99,0)
                    }
                }
                // Ends the drag so later MOVE events are ignored until the next DOWN.
                this.draggedView = null
            }
            MotionEvent.ACTION_MOVE -> {
                if (draggedView != null) {
                    val xCoor = event.rawX
                    // rawX and rawY are screen coordinates. The view is placed half its height to
                    // the left of the finger and one and a half heights above it.
                    draggedView!!.setX(xCoor - (draggedView!!.height) / 2)
                    val yCoor = event.rawY
                    draggedView!!.setY(yCoor - (draggedView!!.height*1.5f))
                }
            }
        }
        // Consumes every event so this view keeps receiving the MOVE and UP events of the gesture.
        return true
    }

    /**
     * Redraws the whole board, and writes state into board[row][column] as that cell is reached.
     * Because the old views are removed, a view held in draggedView is detached afterwards.
     */
    fun buildBoard(row: Int, column: Int, state: Int) {
            gameLayout.removeAllViews()
            scoretext.text = "Score : $score"
            cellHeight = boardSize / 6f
            cellWidth = cellHeight
            // For 1080 px, 1080/34 ≈ 31.8 px between columns.
            cellGap = screenWidth / (if (screenWidth > 1500) 44 else 34)
            // Despite the name, this is the x offset of the first column. For screenHeight 1920
            // and screenWidth 1080: (1920 − (101.4 + 750 + 30)) / 2 ≈ 519 px.
            boardStartY = (screenHeight - (screenWidth / 42.6f * 4 + cellWidth * 5 + (if (screenWidth>1500) -20 else 30))) / 2f
            // Spreads four rows over the layout height with five equal gaps. A 1000 px layout with
            // 150 px cells gives (1000 − 600) / 5 = 80 px.
            rowGap = (gameLayout.height - cellHeight * 4) / 5
            var cellX = boardStartY
            var cellY = rowGap
            // One LayoutParams instance sets only the size; each view is positioned through x and
            // y.
            val params = FrameLayout.LayoutParams(cellWidth.toInt(), cellHeight.toInt())
            for (i in 0..3) {
                for (j in 0..4) {
                    val imageView = ImageView(this)
                    imageView.layoutParams = params
                    imageView.x = cellX
                    imageView.y = cellY
                    gameLayout.addView(imageView)
                    cellX = imageView.x + cellWidth + cellGap

                    // Cell (0,0) reacts to a tap by scattering pieces instead of being draggable,
                    // though it can still be a drop target.
                    if(i == 0 && j == 0) {
                        imageView.setOnClickListener { scatterPieces() }
                    }
                    else {
                        imageView.setOnTouchListener(this)
                    }



                    if(i == row && j == column) {
                        board[i][j] = state
                    }

                    when (board[i][j]) {
                        0 -> {imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.check1,  null)); imageView.contentDescription = "0"}
                        1 -> {imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.patrol, null)); imageView.contentDescription = "1"}
                        2 -> {imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ill, null)); imageView.contentDescription = "2"}
                        3 -> {imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.wing,  null)); imageView.contentDescription = "3"}
                        4 -> {imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.avia,  null)); imageView.contentDescription = "4"}
                        5 -> {imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.avia2,  null)); imageView.contentDescription = "5"}
                        6 -> {imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.patr_block,  null)); imageView.contentDescription = "1"}
                        7 -> {imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ill_blck,  null)); imageView.contentDescription = "2"}
                        8 -> {imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.w_blck,  null)); imageView.contentDescription = "3"}
                        99 -> {imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.pilot,  null)); imageView.contentDescription = "99"}
                        else -> {}
                    }

                    // Recorded after positioning so the next onTouch hit test matches this build.
                    cellXs[i][j] = imageView.x
                    cellYs[i][j] = imageView.y
                }
                cellX = boardStartY
                cellY += cellHeight + rowGap
            }
    }
    /**
     * Rebuilds the board from board unchanged. With cutScene it also runs a one-second fade, while
     * the rebuild itself happens at once.
     */
    fun resetBoard(cutScene: Boolean) {
        if (cutScene) {
            object : CountDownTimer(1000, 1) {
                override fun onTick(millisUntilFinished: Long) {
                    // fade out during the first half, fade back in during the second
                    if (millisUntilFinished > 500) {
                        if (gameLayout.alpha > 0) {
                            // 0.05 per tick, so twenty ticks take alpha from 1 to 0.
                            gameLayout.alpha -= .05f
                        }
                    } else if (gameLayout.alpha < 1) {
                        gameLayout.alpha += .05f
                    }
                }

                override fun onFinish() {
                    // Ends fully opaque whatever number of ticks actually ran.
                    gameLayout.alpha = 1f
                }
            }.start()
        }
        gameLayout.removeAllViews()
        scoretext.text = "Score : $score"
        cellHeight = boardSize / 6f
        cellWidth = cellHeight
        cellGap = screenWidth / (if (screenWidth > 1500) 44 else 34)
        boardStartY = (screenHeight - (screenWidth / 42.6f * 4 + cellWidth * 5 + (if (screenWidth>1500) -20 else 30))) / 2f
        rowGap = (gameLayout.height - cellHeight * 4) / 5
        var cellX = boardStartY
        var cellY = rowGap
        val params = FrameLayout.LayoutParams(cellWidth.toInt(), cellHeight.toInt())
        for (i in 0..3) {
            for (j in 0..4) {
                val imageView = ImageView(this)
                imageView.layoutParams = params
                imageView.x = cellX
                imageView.y = cellY

                // As after a drop, tapping cell (0,0) scatters new pieces.
                if(i == 0 && j == 0) {
                    imageView.setOnClickListener { scatterPieces() }
                }
                else {
                    imageView.setOnTouchListener(this)
                }

                gameLayout.addView(imageView)
                cellX = imageView.x + cellWidth + cellGap
                when (board[i][j]) {
                    0 -> {imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.check1,  null)); imageView.contentDescription = "0"}
                    1 -> {imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.patrol, null)); imageView.contentDescription = "1"}
                    2 -> {imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ill, null)); imageView.contentDescription = "2"}
                    3 -> {imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.wing,  null)); imageView.contentDescription = "3"}
                    4 -> {imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.avia,  null)); imageView.contentDescription = "4"}
                    5 -> {imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.avia2,  null)); imageView.contentDescription = "5"}
                    6 -> {imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.patr_block,  null)); imageView.contentDescription = "1"}
                    7 -> {imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ill_blck,  null)); imageView.contentDescription = "2"}
                    8 -> {imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.w_blck,  null)); imageView.contentDescription = "3"}
                    99 -> {imageView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.pilot,  null)); imageView.contentDescription = "99"}
                    else -> {}
                }

                cellXs[i][j] = imageView.x
                cellYs[i][j] = imageView.y


                val view = imageView
                // After the loop, draggedView and the drag start refer to the last cell built,
                // (3,4).
                draggedView = view
                val layoutParams = view.layoutParams as FrameLayout.LayoutParams
                view.x - layoutParams.leftMargin
                view.y  - layoutParams.topMargin
                dragStartX = draggedView!!.x
                dragStartY = draggedView!!.y

                draggedView!!.x = dragStartX - draggedView!!.height/2
                draggedView!!.y = dragStartY - (draggedView!!.height*1.5f)


            }
            cellX = boardStartY
            cellY += cellHeight + rowGap
        }
    }

    /**
     * One second after resuming, points draggedView at the layout's first child. That is cell
     * (0,0), because cells are added in row-major order.
     */
    override fun onResume() {
        super.onResume()


        object : CountDownTimer(1000, 1) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                draggedView = gameLayout[0]
                val view = draggedView!!
                val layoutParams = view.layoutParams as FrameLayout.LayoutParams

                dragStartX = draggedView!!.x
                dragStartY = draggedView!!.y
            }
        }.start()
    }

    /**
     * Runs its body only on the first focus change. By then the layout has been measured, so
     * gameLayout.height is usable for rowGap.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if(firstFocus) {
            firstFocus = false
            // The game is landscape: its rows run across the screen's width, which the board code
            // calls screenHeight, and a 1080 px screenWidth gives 150 px cells.
            screenHeight = resources.displayMetrics.widthPixels
            screenWidth = resources.displayMetrics.heightPixels.toFloat()
            // A 1080 px screenWidth gives boardSize 900.
            boardSize = (screenWidth * 5 / 6).toInt()
            scatterPieces()
        }

        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * Lists empty cells as "row,column" strings. When more than three are empty, it places levels
     * 1, 2 and 3 in three distinct random ones.
     */
    fun scatterPieces() {
        val emptyCells = arrayListOf<String>()

        for(i in 0..3) {
            for (j in 0..4) {
                if (board[i][j] == 0) {
                    emptyCells.add("$i,$j")
                }
            }
        }
        // With three or fewer empty cells nothing is added, but the board is still redrawn with
        // the fade.
        if (emptyCells.size > 3) {
            for (i in 0..2) {
                // Math.random() is below 1, so the index is always in 0 until size.
                val cellIndex = (Math.random() * emptyCells.size).toInt()
                val cell = emptyCells[cellIndex]
                board[cell.split(",")[0].toInt()][cell.split(",")[1].toInt()] = i + 1
                // Removing the chosen cell keeps the three placements in different cells.
                emptyCells.removeAt(cellIndex)
            }
        }


        resetBoard(true)
    }
}
