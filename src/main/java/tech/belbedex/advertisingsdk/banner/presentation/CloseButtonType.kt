/*
 * Lists the close button modes; Countdown and Appearing carry a timeout in seconds, and every mode
 * can be parcelled.
 */
package tech.belbedex.advertisingsdk.banner.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface CloseButtonType : Parcelable {
    @Parcelize
    object None : CloseButtonType

    @Parcelize
    object Visible : CloseButtonType

    @Parcelize
    data class Countdown(val timeout: Int) : CloseButtonType

    @Parcelize
    data class Appearing(val timeout: Int) : CloseButtonType
}
