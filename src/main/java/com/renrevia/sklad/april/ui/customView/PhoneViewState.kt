/*
 * Lists the visual states of a phone input field and maps each one to a background drawable, a
 * text color and a message string. The mappings are extension functions in the companion object,
 * so code outside the enum must import them from the companion before calling them on a state.
 */
package com.renrevia.sklad.april.ui.customView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.renrevia.sklad.R

enum class PhoneViewState {
    DEFAULT, FOCUS, EMPTY, NOT_EMPTY, ERROR;

    companion object {
        
        @DrawableRes
        fun PhoneViewState.getBackgroundRes(): Int {
            return when (this) {
                DEFAULT -> R.drawable.background_phone_view_default_state
                FOCUS, NOT_EMPTY -> R.drawable.background_phone_view_focus_state
                EMPTY -> R.drawable.background_phone_view_empty_state
                ERROR -> R.drawable.background_phone_view_error_state
            }
        }

        @ColorRes
        fun PhoneViewState.getColorRes(): Int {
            return when (this) {
                DEFAULT, FOCUS, NOT_EMPTY -> R.color.primary_black
                EMPTY -> R.color.secondary_alert_warning
                ERROR -> R.color.secondary_alert_negative
            }
        }

        /**
         * Only EMPTY and ERROR have a message of their own. Every other state maps to
         * R.string.empty, so callers always get a resource id and never need a null check.
         */
        @StringRes
        fun PhoneViewState.getMessageRes(): Int {
            return when (this) {
                EMPTY -> R.string.state_message_empty
                ERROR -> R.string.state_message_error
                else -> R.string.empty
            }
        }
    }
}
