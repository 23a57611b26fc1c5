/*
 * Shows a star icon with a rating value and review count, or a feedback prompt with an empty star
 * when there are no reviews.
 */
package com.renrevia.sklad.april.ui.customView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.RatingViewBinding
import app.ui.getLayoutInflaterFromView
import app.ui.setGone
import com.renrevia.sklad.R

/**
 * Обертка для вью рейтинга
 */
class AprilRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = RatingViewBinding.inflate(getLayoutInflaterFromView(), this, true)

    /**
     * With a zero count the rating is ignored; otherwise ratings below 4 get the gray star and 4
     * or above the gold one, e.g. 3.9 is gray and 4.0 gold.
     */
    fun setRating(rating: Float, count: Int) {
        if (count == 0) {
            with(binding) {
                ratingStar.setImageResource(R.drawable.ic_void_star)
                ratingFirst.text = context.getString(R.string.provide_feedback)
                ratingSecond.setGone()
            }
            return
        }

        if (rating < 4f) binding.ratingStar.setImageResource(R.drawable.ic_gray_star)
        else binding.ratingStar.setImageResource(R.drawable.ic_gold_star)

        binding.ratingFirst.text = context.getString(R.string.round_decimal_mask, rating)
        binding.ratingSecond.text = context.getString(R.string.text_in_brackets_mask, count)
        // Made visible again because an earlier call with a zero count may have hidden this line.
        binding.ratingSecond.visibility = View.VISIBLE
    }
}
