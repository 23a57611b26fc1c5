package app.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A gift subscription available for a phone: the subscription screen it opens and the gift's ids.
 */
data class GiftInfo(
    @SerializedName("subscribeID") val subscribeId: Long?,
    @SerializedName("giftID") val giftId: Long?,
    @SerializedName("screenSubscription") val screenSubscription: ScreenSubscription?,
    @SerializedName("subscription") val subscription: ScreenSubscription?
) : Serializable {
    /** The phone the gift goes to (set by the gift screen, not sent by the server). */
    var phone: Long? = null

    /** The phone as typed, shown as the gift's subtitle on its subscription and period pages. */
    var beautyPhone: String? = null
        set(value) {
            field = value
            screenSubscription?.subtitle = value
            subscription?.subtitle = value
        }
}
