/*
 * Builds the shared banner layout in code inside a CardView: a ConstraintLayout holding an icon
 * and a text view. Construction reads textSize and text from XML attributes, styles the children,
 * adds them to the container and then positions them with a ConstraintSet. Subclasses set the
 * picture through iconImageView, and the text property writes through to textView.
 */
package ru.belrero.android.banners.base

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.renrevia.sklad.R

/**
 * Базовый класс для всех типов баннеров.
 * Предоставляет общую функциональность для отображения текста и иконки.
 * 
 * Основные возможности:
 * - Отображение текста и иконки
 * - Настройка размера текста
 * - Автоматическое позиционирование элементов
 * - Обрезка содержимого по границам
 */
abstract class BaseBannerView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

  /** Текст баннера */
  var text: String? = null
    set(value) {
      // Writes straight through to textView, and a null value leaves the text view empty.
      field = value
      textView.text = value
    }

  /**
   * These fields must stay above the init block: Kotlin runs initializers in declaration order,
   * and both the text setter and setUpChildViews use them.
   */
  protected val constraintLayout = ConstraintLayout(context)
  val textView = TextView(context)
  protected val iconImageView = ImageView(context)

  init {
    configureClipping()
    context.theme.obtainStyledAttributes(
      attrs, R.styleable.BaseBannerView, defStyleAttr, 0
    ).apply {
      try {
        // Falls back to the banner_text_size dimension. getDimension returns pixels, which matches
        // the COMPLEX_UNIT_PX used in setUpChildViews.
        val textSize = getDimension(
          R.styleable.BaseBannerView_textSize,
          resources.getDimension(R.dimen.banner_text_size)
        )
        // A missing attribute yields null, which the setter passes on to textView.
        text = getString(R.styleable.BaseBannerView_text)
        setUpChildViews(textSize)
      } finally {
        recycle()
      }
    }
  }

  /**
   * Настраивает обрезку содержимого по границам
   */
  private fun configureClipping() {
    clipChildren = true
    clipToPadding = true
  }

  /**
   * Настраивает дочерние элементы UI
   * @param textSize Размер текста в пикселях
   */
  private fun setUpChildViews(textSize: Float) {
    constraintLayout.apply {
      minHeight = resources.getDimensionPixelSize(R.dimen.banner_min_height)
      // Uses FrameLayout parameters because CardView is a FrameLayout, and the container fills the
      // card.
      layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
      )
      setPadding(
        resources.getDimensionPixelSize(R.dimen.banner_horizontal_padding),
        resources.getDimensionPixelSize(R.dimen.banner_padding),
        resources.getDimensionPixelSize(R.dimen.banner_horizontal_padding),
        resources.getDimensionPixelSize(R.dimen.banner_padding)
      )
    }


    textView.apply {
      // ConstraintSet addresses views by id, so each child gets a unique generated id before
      // applyConstraints runs.
      id = View.generateViewId()
      typeface = ResourcesCompat.getFont(context, R.font.banner_font)
      setTextColor(ContextCompat.getColor(context, R.color.banner_text_color))
      setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
      // Zero width lets the start and end constraints size the text between the icon and the
      // container's end.
      layoutParams = FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    iconImageView.apply {
      id = View.generateViewId()
      layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
      ).apply {
        marginEnd = iconImageView.resources.getDimensionPixelSize(R.dimen.banner_padding)
      }
    }

    constraintLayout.apply {
      addView(iconImageView)
      addView(textView)
    }
    addView(constraintLayout)
    // Must follow the addView calls, because clone copies, and applyTo updates, only the children
    // already in the container.
    applyConstraints()
  }

  /**
   * Применяет ограничения для позиционирования элементов
   */
  private fun applyConstraints() {
    val constraintSet = ConstraintSet()
    constraintSet.apply {
      clone(constraintLayout)
      // Connecting both top and bottom to the parent centers the icon vertically at the start
      // edge.
      connect(iconImageView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
      connect(iconImageView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
      connect(iconImageView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
      // The text begins banner_padding after the icon's end and is centered vertically like the
      // icon. With its end tied to the parent and zero width, it fills the rest of the row.
      connect(textView.id, ConstraintSet.START, iconImageView.id, ConstraintSet.END, resources.getDimensionPixelSize(R.dimen.banner_padding))
      connect(textView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
      connect(textView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
      connect(textView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
      applyTo(constraintLayout)
    }
  }
}
