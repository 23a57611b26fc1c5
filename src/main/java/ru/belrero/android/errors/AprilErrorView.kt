/*
 * Compound view that inflates a layout holding a Lottie animation, a title, a message text and an
 * action button. Each public property setter writes straight into its child view. Init inflates
 * and binds the children, then reads attributes with viewType first. A preset type fills all four
 * children from resources, and any explicit title, text, button text or rawRes then overrides that
 * preset. Clicks are forwarded to the action button, and the animation is driven by playAnimation
 * and stopAnimation.
 */
package ru.belrero.android.errors

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import design.LayoutIds
import design.RawIds
import design.StringIds
import design.StyleableIds
import design.ViewIds
import ru.belrero.android.buttons.standard.aprilbutton.AprilButton
import theme.DefaultStyles

/**
 * Анимация с заголовком, текстом сообщения и кнопкой действия
 *
 * Атрибуты задают viewType (тип сообщения), rawRes (raw-ресурс анимации),
 * title (заголовок), text (текст) и actionButtonText (текст на кнопке)
 */
class AprilErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultStyles.baseStyle
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * These are assigned in bindViews, and the setters below use them, so a setter called before
     * bindViews would throw.
     */
    private lateinit var lottieAnimation: LottieAnimationView
    private lateinit var titleTV: TextView
    private lateinit var textTV: TextView
    private lateinit var actionButton: AprilButton

    var title: String? = null
        set(value) {
            field = value
            titleTV.text = value
        }

    var text: String? = null
        set(value) {
            field = value
            textTV.text = value
        }

    var actionButtonText: String? = null
        set(value) {
            field = value
            actionButton.text = value
        }

    /**
     * Zero means no animation, so the setter skips setAnimation and leaves any animation applied
     * by a preset viewType.
     */
    var rawRes: Int = 0x0
        set(value) {
            field = value
            if (value != 0x0) lottieAnimation.setAnimation(field)
        }

    /**
     * TYPE_CUSTOM matches no branch in applyViewType, so with it the views keep whatever the other
     * properties set.
     */
    var viewType: Int = TYPE_CUSTOM
        set(value) {
            field = value
            applyViewType()
        }

    init {
        inflateView()
        bindViews()

        // viewType is read before the other attributes, so the preset content is applied first and
        // explicit attributes overwrite it.
        context.theme.obtainStyledAttributes(attrs, StyleableIds.errorView, defStyleAttr, 0).run {
            try {
                viewType = getInt(StyleableIds.errorViewViewType, viewType)
                // A missing attribute gives null, which is skipped, so the preset text stays.
                getString(StyleableIds.errorViewTitle)?.let { title = it }
                getString(StyleableIds.errorViewText)?.let { text = it }
                getString(StyleableIds.errorViewActionButtonText)?.let { actionButtonText = it }
                // The default is the current rawRes, which is 0 at this point, so an absent
                // attribute leaves the preset animation in place.
                rawRes = getResourceId(StyleableIds.errorViewRawRes, rawRes)
            } finally {
                recycle()
            }
        }
    }

    private fun bindViews() {
        lottieAnimation = findViewById(ViewIds.animationView)
        titleTV = findViewById(ViewIds.tv_title)
        textTV = findViewById(ViewIds.tv_text)
        actionButton = findViewById(ViewIds.action_button)
    }

    /**
     * Preset content is written to the views directly, so the title, text and actionButtonText
     * properties still return their previous values.
     */
    private fun applyViewType() {
        when (viewType) {
            TYPE_NO_NETWORK -> {
                lottieAnimation.setAnimation(RawIds.noNetworkAnimation)
                titleTV.text = context.getString(StringIds.noNetworkTitle)
                textTV.text = context.getString(StringIds.noNetworkText)
                actionButton.text = context.getString(StringIds.errorAction)
            }
            TYPE_NO_TASKS -> {
                lottieAnimation.setAnimation(RawIds.noTasksAnimation)
                titleTV.text = context.getString(StringIds.noTasksTitle)
                textTV.text = context.getString(StringIds.noTasksText)
                actionButton.text = context.getString(StringIds.errorAction)
            }
        }
    }

    private fun inflateView() {
        // attachToRoot is true, so the inflated children become children of this layout.
        LayoutInflater.from(context).inflate(
            LayoutIds.errorView,
            this, true
        )
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        // The container takes no clicks or focus of its own, which leaves interaction to the
        // action button.
        isClickable = false
        isFocusable = false
    }

    fun playAnimation() = lottieAnimation.playAnimation()

    fun stopAnimation() = lottieAnimation.cancelAnimation()

    /**
     * The listener goes only to the action button, so tapping elsewhere in the view does nothing.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        actionButton.setOnClickListener(listener)
    }

    /**
     * These are the integers compared against the value read from the viewType attribute.
     */
    companion object {
        private const val TYPE_CUSTOM = -1
        private const val TYPE_NO_NETWORK = 0
        private const val TYPE_NO_TASKS = 1
    }
}
