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
) : Serializable
