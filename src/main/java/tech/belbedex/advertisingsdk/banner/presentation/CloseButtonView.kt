/*
 * Draws a round close button whose look follows closeButtonType: a countdown number, a circle with
 * an icon, or nothing. Setting the type resets the state and visibility. For Countdown or
 * Appearing it also starts a CountdownHelper whose finish callback switches the type to Visible
 * from a coroutine launched in viewScope(). Tick callbacks store the remaining milliseconds and
 * invalidate, so onDraw reads that shared field to render rounded seconds. Clicks go through only
 * once the type is Visible.
 */
package tech.belbedex.advertisingsdk.banner.presentation

import advertising.util.CountdownHelper
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import app.ad.viewScope
import kotlinx.coroutines.launch
import logging2.Logger
import com.renrevia.sklad.R
import kotlin.math.round
import kotlin.properties.Delegates

internal class CloseButtonView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Assigned from width and height at the start of each onDraw, and read only by the draw
     * helpers that onDraw calls.
     */
    private var widthView: Float by Delegates.notNull()
    private var heightView: Float by Delegates.notNull()
    private var countDownTimer: CountdownHelper? = null
    /**
     * Last value passed to the tick callback; cleared on every type change so a new countdown
     * never starts from an old number.
     */
    private var remainingMillis = 0L

    // Changing the type cancels any running timer and restarts the show logic.
    internal var closeButtonType: CloseButtonType = CloseButtonType.None
        set(value) {
            field = value
            remainingMillis = 0L
            // Hidden first; each branch below then sets the visibility it needs.
            visibility = GONE
            countDownTimer?.stop()
            countDownTimer = null
            when (value) {
                is CloseButtonType.Countdown -> {
                    visibility = VISIBLE
                    val countdownTimeoutMillis =
                        (value.timeout * 1000L).coerceAtLeast(0L)
                    if (countdownTimeoutMillis > 0) {
                        countDownTimer = CountdownHelper(
                            millisRemaining = countdownTimeoutMillis,
                            tickCallback = {
                                with(viewScope()) {
                                    // Tick updates are launched in the view's scope, where they
                                    // store the value and request a redraw.
                                    launch {
                                        remainingMillis = it
                                        invalidate()
                                    }
                                }
                            },
                            finishCallback = {
                                with(viewScope()) {
                                    launch {
                                        // Promotes to Visible only if the type is still a
                                        // Countdown, so a type set while the timer ran is left
                                        // alone.
                                        if (closeButtonType is CloseButtonType.Countdown) closeButtonType =
                                            CloseButtonType.Visible
                                    }
                                }
                            }
                        ).apply { start() }
                    } else {
                        // With a zero timeout no timer is made, and the switch to Visible goes
                        // through the same launched path as the finish callback.
                        with(viewScope()) {
                            launch {
                                closeButtonType = CloseButtonType.Visible
                            }
                        }
                    }
                }

                is CloseButtonType.Appearing -> {
                    visibility = VISIBLE
                    // Appearing makes the view visible at once, but onDraw clears it until the
                    // timer ends; a timeout of 3 keeps it blank for 3000 ms.
                    val appearingTimeoutMillis = (value.timeout * 1000L).coerceAtLeast(0L)
                    if (appearingTimeoutMillis > 0) {
                        countDownTimer = CountdownHelper(
                            millisRemaining = appearingTimeoutMillis,
                            finishCallback = {
                                with(viewScope()) {
                                    launch {
                                        // Same guard as Countdown: a newer type set meanwhile is
                                        // not overwritten.
                                        if (closeButtonType is CloseButtonType.Appearing) closeButtonType =
                                            CloseButtonType.Visible
                                    }
                                }
                            }
                        ).apply { start() }
                    } else {
                        with(viewScope()) {
                            launch {
                                closeButtonType = CloseButtonType.Visible
                            }
                        }
                    }
                }

                CloseButtonType.Visible -> {
                    visibility = VISIBLE
                }

                CloseButtonType.None -> {
                    visibility = GONE
                }
            }
        }

    init {
        visibility = GONE
    }

    private fun drawCircleBackground(canvas: Canvas?) {
        try {
            // Radius is half the width, centred on both axes, so the circle fills a square view
            // edge to edge.
            canvas?.drawCircle(widthView / 2, heightView / 2, widthView / 2, circlePaint)
        } catch (e: Exception) {
            Logger.logErrorWithCause(
                msg = "Error occurred while close button draw",
                tr = e
            )
        }
    }

    private fun drawIcon(canvas: Canvas?) {
        try {
            canvas?.drawColor(Color.TRANSPARENT)
            // The drawable is loaded and turned into a bitmap on every draw, then scaled over the
            // whole view; a null drawable draws nothing.
            val drawableResource = ResourcesCompat.getDrawable(
                resources,
                /* id = */
                R.drawable.close_button_icon,
                /* theme = */
                null
            )
            drawableResource?.let {
                it.toBitmap().let { bitmap ->
                    val src = Rect(0, 0, bitmap.width, bitmap.height)
                    val dst = RectF(0f, 0f, widthView.toFloat(), heightView.toFloat())
                    canvas?.drawBitmap(bitmap, src, dst, bitmapPaint)
                }
            }
        } catch (e: Exception) {
            Logger.logErrorWithCause(
                msg = "Error occurred while close button draw",
                tr = e
            )
        }
    }

    private fun drawCountdownText(canvas: Canvas?, text: String) {
        try {
            val bounds = Rect()
            textPaint.getTextBounds(text, 0, text.length, bounds)
            // Text height is half the view height, so an 80 px view gets 40 px digits, centred
            // horizontally by the measured width.
            val textSize = height / 2f
            textPaint.textSize = textSize
            canvas?.drawText(
                text,
                widthView / 2f - textPaint.measureText(text) / 2,
                heightView / 2f + bounds.height() / 2f,
                textPaint
            )
        } catch (e: Exception) {
            Logger.logErrorWithCause(
                msg = "Error occurred while close button draw",
                tr = e
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        widthView = width.toFloat()
        heightView = height.toFloat()

        when (closeButtonType) {
            is CloseButtonType.Countdown -> {
                // Milliseconds are rounded to whole seconds: 2400 shows 2 and 2600 shows 3.
                val currentTime = remainingMillis.toFloat() / 1000
                val remainingSeconds = round(currentTime).toInt()
                drawCircleBackground(canvas)
                drawCountdownText(canvas, remainingSeconds.toString())
            }

            CloseButtonType.Visible -> {
                drawCircleBackground(canvas)
                drawIcon(canvas)
            }

            else -> {
                // None and Appearing both end here, leaving the view blank.
                clearCanvas(canvas)
            }
        }
    }

    private fun clearCanvas(canvas: Canvas?) {
        canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
    }

    override fun performClick(): Boolean {
        // During Countdown, Appearing and None, the click is swallowed and false is returned.
        return if (closeButtonType == CloseButtonType.Visible) super.performClick() else false
    }

    companion object {
        /**
         * The paints live in the companion, so every CloseButtonView shares them.
         */
        private val circlePaint = Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
        }

        /**
         * drawCountdownText sets this shared paint's textSize on each draw.
         */
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            style = Paint.Style.FILL_AND_STROKE
            isAntiAlias = true
        }

        private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    }
}
