/*
 * Draws a row of code-entry cells instead of the EditText's usual text: each cell gets the
 * configured background drawable, typed characters are centered in successive cells, and a
 * blinking pipe marks the next empty cell while focused. onSizeChanged builds the cell rectangles
 * and baselines that onDraw reads. Text changes notify an OnCodeEnteredListener about whether the
 * length equals codeLength, and selection menus, long presses and caret movement are turned off so
 * input lands at the end.
 */
package com.renrevia.sklad.april.ui.customView

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Editable
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.renrevia.sklad.R

class CodeEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    interface OnCodeEnteredListener {
        fun onCodeCleared()
        fun onCodeEntered(code: CharSequence)
    }

    private val cursorChar = "|"
    private var codeListener: OnCodeEnteredListener? = null
    private var clickListener: OnClickListener? = null
    /**
     * One text baseline per cell, set in onSizeChanged as the cell's bottom minus baselineOffset.
     */
    private var baselines: FloatArray = floatArrayOf()
    private var lastPaint: Paint? = null
    private var normalPaint: Paint? = null
    private var cursorPaint: Paint? = null
    private var cellRects: Array<RectF?> = arrayOf()
    private var cellBackground: Drawable? = null

    private var cellWidth = 0f
    /**
     * Расстояние между ячейками. Если значение меньше 0, ячейки идут с шагом в две ширины ячейки
     */
    private var cellGap = 24f

    private var cursorAnimator: ObjectAnimator? = null

    private var error = false

    private var baselineOffset = 8f
    /**
     * Number of cells drawn; codeLength separately decides when the listener reports a complete
     * code.
     */
    private var cellCount = 4f
    private var codeLength = 4

    @SuppressLint("ObjectAnimatorBinding")
    private fun startCursorBlink() {
        cursorAnimator?.cancel()
        cursorAnimator = ObjectAnimator
            .ofInt(cursorPaint, "alpha", 0xFF, 0xFF, 0, 0)
            .apply {
                duration = 500L
                startDelay = 200L
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
                addUpdateListener {
                    invalidate()
                }
                start()
            }
    }

    private fun getCursorWidth(): Float {
        // Sums the glyph widths of cursorChar with the view's paint so onDraw can center the
        // cursor in its cell.
        return FloatArray(cursorChar.length)
            .apply {
                paint.getTextWidths(cursorChar, this)
            }
            .sum()
    }

    private fun getTextCodeColor(): Int {
        return if (error) ContextCompat.getColor(context, R.color.primary_pink)
        else ContextCompat.getColor(context, R.color.primary_black)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet) {
        val density = context.resources.displayMetrics.density
         // by default it's 24dp
        cellGap *= density
        // Turns the dp defaults into pixels, e.g. at density 2.0 the gap becomes 48 px and the
        // offset 16 px; XML values then replace them.
        baselineOffset *= density

        val appearance = context.obtainStyledAttributes(attrs, R.styleable.CodeEditText, 0, 0)

        try {
            // Indices are positions in the CodeEditText styleable; without a width attribute
            // cellWidth stays 0.
            cellGap = appearance.getDimension(1, cellGap)
            baselineOffset = appearance.getDimension(3, baselineOffset)
            cellBackground = appearance.getDrawable(0)
            cellWidth = appearance.getDimension(2, cellWidth)
        } finally {
            appearance.recycle()
        }

        // use user selected text color
        normalPaint = Paint(paint)
        lastPaint = Paint(paint)
        cursorPaint = Paint(paint).apply {
            color = ContextCompat.getColor(context, R.color.primary_pink)
        }

        setBackgroundResource(0)
        // Calls super because this class's override throws; the callback returns false from
        // onCreateActionMode, so no copy or paste menu opens.
        super.setCustomSelectionActionModeCallback(ActionModeCallback())
        // Registered on super since the public setOnClickListener only stores the listener; this
        // wrapper moves the selection to the end before forwarding the click.
        super.setOnClickListener {
            text?.let { setSelection(it.length) }
            clickListener?.onClick(it)
        }
        super.setOnLongClickListener(null)
        isLongClickable = false
        setTextIsSelectable(false)
        movementMethod = null
    }

    private fun updateCellState(hasChar: Boolean, isCursor: Boolean) {
        // Error takes priority over focus. While focused the state is set to focused and then
        // replaced with focused plus selected for the cursor cell or focused plus checked for a
        // filled cell; without focus the state is empty.
        when {
            error -> cellBackground?.setState(intArrayOf(android.R.attr.state_active))
            isFocused -> {
                cellBackground?.setState(intArrayOf(android.R.attr.state_focused))
                when {
                    isCursor -> cellBackground?.setState(intArrayOf(android.R.attr.state_focused, android.R.attr.state_selected))
                    hasChar -> cellBackground?.setState(intArrayOf(android.R.attr.state_focused, android.R.attr.state_checked))
                }
            }
            else -> cellBackground?.setState(intArrayOf())
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val text = getFullText()
        val textLength = text.length
        val textWidths = FloatArray(textLength)

        paint.getTextWidths(text, 0, textLength, textWidths)

        // E.g. text "12" with four cells: cells 0 and 1 show digits, cell 2 shows the cursor when
        // focused, cell 3 stays empty; characters beyond cellCount are not drawn.
        for (i in 0 until cellCount.toInt()) {
            val rect = cellRects[i] ?: continue
            cellBackground?.let {
                val correctChar = i < textLength
                val isCursor = i == textLength

                updateCellState(correctChar, isCursor)

                it.setBounds(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
                it.draw(canvas)
            }

            // bottom holds the cell's horizontal center, rect.left plus half of cellWidth; each
            // glyph is shifted left from it by half its width.
            val bottom = rect.left + cellWidth / 2f

            if (textLength > i) {
                // The last typed character uses lastPaint and the others normalPaint; both get
                // their color from getTextCodeColor, pink in error and black otherwise.
                if (i != textLength - 1) {
                    normalPaint?.let {
                        val x = bottom - textWidths[i] / 2f
                        it.color = getTextCodeColor()
                        canvas.drawText(text, i, i + 1, x, baselines[i], it)
                    }
                } else {
                    lastPaint?.let {
                        val x = bottom - textWidths[i] / 2f
                        it.color = getTextCodeColor()
                        canvas.drawText(text, i, i + 1, x, baselines[i], it)
                    }
                }
            } else if (isFocused && i == textLength) {
                cursorPaint?.let {
                    val x = bottom - getCursorWidth() / 2f
                    canvas.drawText(cursorChar, x, baselines[i], it)
                }
            }
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // When focus is lost, onDraw no longer draws the cursor, so the blink only needs to run
        // while focused.
        if (focused) startCursorBlink() else cursorAnimator?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching cancels the animator, so a view that is still focused restarts its blink here.
        if (isFocused) startCursorBlink()
    }

    override fun onDetachedFromWindow() {
        cursorAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)

        // Cells run left to right from the start padding; e.g. cellWidth 40 and cellGap 48 give
        // lefts 0, 88, 176, 264 plus padding, while a negative gap gives a step of 80.
        var left: Int = ViewCompat.getPaddingStart(this)
        val bottom = height - paddingBottom
        cellRects = arrayOfNulls(cellCount.toInt())
        baselines = FloatArray(cellCount.toInt())

        for (i in cellRects.indices) {
            // Each rect starts with zero height on the bottom padding edge; only with a cell
            // background is its top raised to paddingTop so the drawable gets area.
            cellRects[i] = RectF(left.toFloat(), bottom.toFloat(), left + cellWidth, bottom.toFloat())

            cellBackground?.run {
                cellRects[i]?.top = paddingTop.toFloat()
                cellRects[i]?.right = left + (cellRects[i]?.width() ?: 0f)
            }

            left += if (cellGap < 0) (cellWidth * 2).toInt() else (cellWidth + cellGap).toInt()

            baselines[i] = (cellRects[i]?.bottom ?: 0f) - baselineOffset
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // Any length other than codeLength, including every keystroke before the fourth, reports
        // onCodeCleared.
        if (text.length == codeLength) codeListener?.onCodeEntered(text) else codeListener?.onCodeCleared()
    }

    fun setError(hasError: Boolean) {
        error = hasError
        // Redraws so the text color and cell states reflect the new error flag.
        invalidate()
    }

    private fun getFullText(): CharSequence = text ?: ""

    fun setCode(code: String) {
        // Replacing the text goes through onTextChanged, so the code listener fires.
        setText(Editable.Factory.getInstance().newEditable(code))
    }

    override fun setCustomSelectionActionModeCallback(actionModeCallback: ActionMode.Callback?) {
        // Throws so callers cannot replace the callback that suppresses the selection menu.
        throw RuntimeException("setCustomSelectionActionModeCallback() not supported.")
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        this.clickListener = listener
    }

    fun setOnCodeEnteredListener(listener: OnCodeEnteredListener?) {
        codeListener = listener
    }

    private class ActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = false
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false
        override fun onDestroyActionMode(mode: ActionMode) {}
    }

    /**
     * Declared after all property initializers, so cellGap and baselineOffset already hold their
     * defaults when initAttributes scales them.
     */
    init {
        initAttributes(context, attrs)
    }
}
