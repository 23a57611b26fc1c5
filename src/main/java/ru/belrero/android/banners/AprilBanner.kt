/*
 * Extends the base banner with a type from 0 to 3 that picks both the icon and the card's
 * background tint. An option replaces that tint with transparent while keeping the type's icon.
 */
package ru.belrero.android.banners

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.renrevia.sklad.R
import ru.belrero.android.banners.base.BaseBannerView

/**
 * Баннер с иконкой и цветом фона, зависящими от его типа.
 * 
 * @property bannerType Тип баннера (0-3)
 * @property useTransparentBackground Флаг для использования прозрачного фона
 */
class AprilBanner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseBannerView(context, attrs, defStyleAttr) {

  /**
   * Each assignment redraws at once, and a value outside 0 to 3 makes updateAppearance throw.
   */
  var bannerType: Int = 1
    set(value) {
      field = value
      updateAppearance()
    }

  var useTransparentBackground: Boolean = false
    set(value) {
      field = value
      updateAppearance()
    }

  /**
   * Runs after BaseBannerView's init, so iconImageView already exists when these setters call
   * updateAppearance. The current values serve as defaults, so updateAppearance runs twice during
   * construction even without XML attributes.
   */
  init {
    context.theme.obtainStyledAttributes(
      attrs, R.styleable.AprilBanner, defStyleAttr, 0
    ).apply {
      try {
        bannerType = getInt(R.styleable.AprilBanner_bannerType, bannerType)
        useTransparentBackground = getBoolean(R.styleable.AprilBanner_useTransparentBackground, useTransparentBackground)
      } finally {
        recycle()
      }
    }
  }

  /**
   * Обновляет внешний вид баннера в зависимости от типа
   */
  private fun updateAppearance() {
    // For example, type 2 gives ic_banner_2 with banner_color_2, while 5 throws, even when it
    // comes from XML during construction.
    val (iconRes, colorRes) = when (bannerType) {
      0 -> R.drawable.ic_banner_0 to R.color.banner_color_0
      1 -> R.drawable.ic_banner_1 to R.color.banner_color_1
      2 -> R.drawable.ic_banner_2 to R.color.banner_color_2
      3 -> R.drawable.ic_banner_3 to R.color.banner_color_3
      else -> throw IllegalStateException("Unknown banner type")
    }
    
    iconImageView.setImageResource(iconRes)
    
    val finalColorRes = if (useTransparentBackground) android.R.color.transparent else colorRes
    setBackgroundTintList(
      ColorStateList.valueOf(
        ContextCompat.getColor(context, finalColorRes)
      )
    )
  }

  companion object
}
