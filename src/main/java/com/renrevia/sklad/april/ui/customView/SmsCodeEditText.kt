/*
 * Draws an EditText's text as a row of fixed boxes, one character per box, with a blinking pink
 * "|" cursor in the first empty box. onSizeChanged computes the box rectangles and baselines that
 * onDraw reads, so drawing depends on a size pass having run first. Gaining focus or attaching to
 * a window starts an ObjectAnimator that fades the cursor paint's alpha, and each frame
 * invalidates the view; losing focus or detaching cancels it. Every text change tells the
 * SmsCodeEnteredListener whether the length equals maxLength. Selection menus, long-click and
 * caret movement are switched off, and a tap moves the caret to the end.
 */
package com.renrevia.sklad.april.ui.customView

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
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

//Кастомное поле для ввода кода из SMS

class SmsCodeEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    /**
     * Number of boxes to draw.
     */
    private var boxCount = 4f

    /**
     * Width of the boxes in pixels.
     */
    private var boxWidth:Float = 0f

    /**
     * Spacing between the boxes in pixels.
     */
    private var boxSpacing = 24f
    /**
     * Gap in pixels between a box's bottom edge and the text baseline; init turns the default of 8
     * from dp into pixels.
     */
    private var bottomOffset = 8f

    /**
     * Copies of the view's paint made in init; the last typed character gets its own paint, and
     * the cursor paint is the one the animator fades.
     */
    private var textPaint: Paint? = null
    private var lastCharPaint: Paint? = null;
    private var cursorPaint: Paint? = null
    /**
     * Both arrays hold one entry per box and are rebuilt in onSizeChanged; they are empty until
     * the first size change.
     */
    private var baselines = FloatArray(0)
    private var boxRects: Array<RectF?> = arrayOfNulls(0)
    private var isError = false
    /**
     * Kept here because setOnClickListener is overridden; the internal listener installed in init
     * calls it after moving the caret.
     */
    private var clickListener:OnClickListener? = null
    private var smsCodeListener: SmsCodeEnteredListener? = null
    private var boxDrawable: Drawable? = null
    private val cursorString = "|"
    /**
     * The length of the input.
     */
    private var maxLength = 4
    /**
     * Only one animator runs at a time because startCursorBlink cancels the previous one.
     */
    private var cursorAnimator: ObjectAnimator? = null

    init {
        // This block comes after the property initializers, so init sees the default spacing and
        // offset values.
        init(context, attrs)
    }

    @SuppressLint("ObjectAnimatorBinding")//Анимация курсора
    private fun startCursorBlink() {
        cursorAnimator?.cancel()
        // With keyframes 255, 255, 0, 0 over 500 ms, the alpha holds full for about the first
        // third, fades in the middle third and stays hidden for the rest. REVERSE then plays this
        // backward, so the cursor blinks smoothly.
        cursorAnimator = ObjectAnimator.ofInt(cursorPaint, "alpha", 255, 255, 0, 0)
        cursorAnimator?.duration = 500L
        cursorAnimator?.startDelay = 200L
        cursorAnimator?.repeatCount = ValueAnimator.INFINITE
        cursorAnimator?.repeatMode = ValueAnimator.REVERSE
        // Changing a Paint's alpha does not redraw anything, so every animation frame must
        // invalidate the view.
        cursorAnimator?.addUpdateListener {
            onCursorAnimationUpdate(it)
        }
        cursorAnimator?.start()

    }

    /**
     * Adds up the per-character widths of cursorString, measured with the view's paint, so onDraw
     * can center the cursor in its box.
     */
    private fun getCursorWidth(): Float {
        val widths = FloatArray(cursorString.length)
        paint.getTextWidths(cursorString, widths)
        var textWidth = 0f
        for (w in widths) {
            textWidth += w
        }
        return textWidth
    }

    private fun getTextCodeColor():Int {
        return if (isError) {
            ContextCompat.getColor(context, R.color.primary_pink)
        } else {
            ContextCompat.getColor(context, R.color.primary_black)
        }
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        val resources = context.resources
        val displayMetrics = resources.displayMetrics
        // Defaults are turned from dp into pixels before the attributes are read, so that values
        // from XML, which getDimension already gives in pixels, replace them.
        val defaultBoxSpacing = boxSpacing * displayMetrics.density
        boxSpacing = defaultBoxSpacing
        val pinCodeOffset = bottomOffset * displayMetrics.density
        bottomOffset = pinCodeOffset
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SmsCodeEditText, 0, 0)
        try {
            // Attributes are read by their position in the SmsCodeEditText styleable, so changing
            // the order of that declaration changes what each index means. boxWidth stays 0 if its
            // attribute is missing.
            boxSpacing = typedArray.getDimension(1, boxSpacing)
            bottomOffset = typedArray.getDimension(3, bottomOffset)
            boxDrawable = typedArray.getDrawable(0)
            boxWidth = typedArray.getDimension(2, boxWidth)
        } finally {
            typedArray.recycle()
        }
        // The paints are copied after setup, so they take on the text size and typeface the view's
        // paint has now.
        textPaint = Paint(paint);
        lastCharPaint = Paint(paint);
        cursorPaint = Paint(paint)
        cursorPaint?.color = ContextCompat.getColor(context, R.color.primary_pink)
        // Removes the EditText's own background so that only the boxes show.
        setBackgroundResource(0)
        // Calls super because this class's own override throws.
        super.setCustomSelectionActionModeCallback(SelectionCallback())
        super.setOnClickListener { v ->
            val text = text
            if (text != null) {
                // Putting the caret at the end means typing always appends to the code.
                setSelection(text.length)
            }

            if (clickListener != null) {
                clickListener!!.onClick(v)
            }
        }
        // Long-click, selection and movement are all disabled, so the caret cannot be placed
        // inside the code.
        super.setOnLongClickListener(null)
        isLongClickable = false
        setTextIsSelectable(false)
        movementMethod = null
    }

    /**
     * Priority is error, then focused on the next empty box, then focused on a filled box, then
     * focused alone. Without error or focus the state is cleared.
     */
    private fun updateBoxState(hasText: Boolean, isHighlighted: Boolean) {
        if (isError) {
            boxDrawable?.state = intArrayOf(android.R.attr.state_active)
        }
        else if (isFocused) {
            boxDrawable?.state = intArrayOf(android.R.attr.state_focused)
            // A later assignment replaces the focused-only state. For example, with focus and 2
            // characters, box 2 becomes focused+selected, boxes 0 and 1 become focused+checked,
            // and box 3 stays focused only.
            if (isHighlighted) {
                boxDrawable?.state = intArrayOf(
                    android.R.attr.state_focused,
                    android.R.attr.state_selected
                )
            } else if (hasText) {
                boxDrawable?.state = intArrayOf(android.R.attr.state_focused, android.R.attr.state_checked)
            }
        }
        else {
            boxDrawable?.state = intArrayOf()
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // super.onDraw is never called, so the platform's own text and caret are not drawn; only
        // the boxes, characters and cursor below appear.
        val text = getFullText()
        val textLength = text.length
        val textWidths = FloatArray(textLength)
        paint.getTextWidths(text, 0, textLength, textWidths)

        // Only boxCount boxes are drawn, so characters past that count are never shown.
        for (i in 0 until boxCount.toInt()) {
            if (boxRects[i] == null) {
                continue
            }

            if (boxDrawable != null) {
                updateBoxState(i < textLength, i == textLength)
                boxDrawable?.setBounds(boxRects[i]!!.left.toInt(), boxRects[i]!!.top.toInt(), boxRects[i]!!.right.toInt(), boxRects[i]!!.bottom.toInt())
                boxDrawable?.draw(canvas)
            }
            // Each character is centered in its box. For example, with left 0 and boxWidth 40 the
            // middle is 20, so a character 10 pixels wide starts at x 15.
            val middle = boxRects[i]!!.left + boxWidth / 2f
            if (textLength > i) {
                //Отображение символов кода, последний символ рисуется отдельной кистью
                if (i != textLength - 1) {
                    if (textPaint != null) {
                        textPaint!!.color = getTextCodeColor()
                        canvas.drawText(text, i, i + 1, middle - textWidths[i] / 2f, baselines[i], textPaint!!)
                    }
                } else {
                    if (lastCharPaint != null) {
                        lastCharPaint!!.color = getTextCodeColor()
                        canvas.drawText(text, i, i + 1, middle - textWidths[i] / 2f, baselines[i], lastCharPaint!!)
                    }
                }
            } else {
                //Отображение курсора
                if (isFocused && i == textLength) {
                    if (cursorPaint != null) {
                        canvas.drawText(cursorString, middle - getCursorWidth() / 2f, baselines[i], cursorPaint!!)
                    }
                }
            }
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            // The cursor blinks only while the field has focus.
            startCursorBlink()
        } else {
            cursorAnimator?.cancel()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animator was cancelled on detach, so a field that is reattached while focused has to
        // restart it.
        if (isFocused) {
            startCursorBlink()
        }
    }

    override fun onDetachedFromWindow() {
        cursorAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        boxRects  = arrayOfNulls(boxCount.toInt())
        baselines = FloatArray(boxCount.toInt())
        var startX = ViewCompat.getPaddingStart(this)
        // Each box starts as a zero-height rectangle on the content bottom. When a drawable is
        // present, its top is raised to paddingTop so the box fills the content height.
        val startY = height - getPaddingBottom()
        for (i in 0 until boxCount.toInt()) {
            boxRects[i] = RectF(
                startX.toFloat(),
                startY.toFloat(),
                startX + boxWidth,
                startY.toFloat()
            )
            if (boxDrawable != null) {
                boxRects[i]?.top = paddingTop.toFloat()
                boxRects[i]?.right = startX + (boxRects[i]?.width() ?: 0f)
            }
            // With boxWidth 40 and spacing 24, the box lefts are 0, 64, 128 and 192 past the start
            // padding. A negative spacing steps by twice boxWidth instead, leaving a gap one box
            // wide.
            startX += if (boxSpacing < 0) (2 * boxWidth).toInt() else (boxWidth + boxSpacing).toInt()
            // The baseline sits bottomOffset pixels above the box's bottom edge.
            baselines[i] = (boxRects[i]?.bottom ?: 0f) - bottomOffset
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // This fires on every change. For example, "123" reports incomplete and "1234" reports
        // entered; a length above maxLength also counts as incomplete.
        if (text.length == maxLength) {
            smsCodeListener?.onCodeEntered(text);
        } else {
            smsCodeListener?.onCodeIncomplete();
        }
    }

    /**
     * Следит за состоянием поля кода, если неверный выделяет его цветом ошибки
     */
    fun setError(isError:Boolean) {
        this.isError = isError
        // isError is read only while drawing, so a redraw is needed for the color and drawable
        // state to update.
        invalidate();
    }

    private class SelectionCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            // Returning false stops the action mode from starting, so no copy or paste toolbar
            // appears.
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {}
    }

    override fun setCustomSelectionActionModeCallback(actionModeCallback: ActionMode.Callback?) {
        // Throwing keeps callers from replacing the callback that blocks selection.
        throw RuntimeException("setCustomSelectionActionModeCallback() not supported.")
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The listener is stored rather than passed to super, so the internal listener installed
        // in init stays in place.
        clickListener = l
    }

    interface SmsCodeEnteredListener {
        fun onCodeEntered(code: CharSequence)
        fun onCodeIncomplete()
    }

    private fun getFullText(): CharSequence {
        var text: CharSequence? = text
        // A null text is treated as an empty string, so onDraw draws empty boxes.
        text = text ?: ""
        return text
    }

    /**
     * Invalidates on each update of the cursor alpha.
     */
    private fun onCursorAnimationUpdate(animation: ValueAnimator?) {
        invalidate()
    }

    /**
     * Manually sets the code in the sms code field.
     *
     * @param code to be set
     */
    fun setCode(code: String) {
        // Replacing the text fires onTextChanged, so a code of maxLength characters reports
        // onCodeEntered at once.
        setText(Editable.Factory.getInstance().newEditable(code))
    }

    /**
     * Gives the field a callback for the [SmsCodeEnteredListener].
     *
     * @param listener to be attached
     */
    fun setOnSmsCodeEnteredListener(listener: SmsCodeEnteredListener?) {
        smsCodeListener = listener
    }
}
