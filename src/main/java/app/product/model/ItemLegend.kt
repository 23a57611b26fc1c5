/*
 * Gson-parsed legend entry with icon, text and text colour. The transient bitmap is not
 * serialized; each getter creates a new scaled copy at a fixed dp size and returns null until
 * bitmap is set.
 */
package app.product.model

import android.graphics.Bitmap
import app.ui.dpToPx
import com.google.gson.annotations.SerializedName

data class ItemLegend(
    @SerializedName("icon") var icon: String?,
    @SerializedName("text") var text: String?,
    @SerializedName("colorText") var colorText: String?,
){
    @Transient
    var bitmap: Bitmap? = null

    fun getSmallBitmap(): Bitmap? = bitmap?.let {
        Bitmap.createScaledBitmap(it, 12.dpToPx(), 12.dpToPx(), false)
    }

    fun getMediumBitmap(): Bitmap? = bitmap?.let {
        Bitmap.createScaledBitmap(it, 30.dpToPx(), 34.dpToPx(), false)
    }

    fun getLargeBitmap(): Bitmap? = bitmap?.let {
        Bitmap.createScaledBitmap(it, 55.dpToPx(), 63.dpToPx(), false)
    }
}
