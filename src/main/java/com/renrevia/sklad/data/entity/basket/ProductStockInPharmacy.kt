/*
 * Carries one product's stock count and availability display fields, and can be passed as either
 * Serializable or Parcelable. The Parcel constructor and writeToParcel must handle the same fields
 * in the same order, because a Parcel stores values by position, not by name.
 */
package com.renrevia.sklad.data.entity.basket

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ProductStockInPharmacy
(
    var productId: Long,

    var productName: String?,

    var count: Int,

    var existsColor: String?,

    var existsIcon: String?,

    var existsText: String?,

    var isAllowOrder: Boolean?
): Serializable, Parcelable {
    // Reads the fields in exactly the order writeToParcel writes them.
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(productId)
        parcel.writeString(productName)
        parcel.writeInt(count)
        parcel.writeString(existsColor)
        parcel.writeString(existsIcon)
        parcel.writeString(existsText)
        // writeValue is used because isAllowOrder is nullable; the matching readValue restores
        // either null or a Boolean.
        parcel.writeValue(isAllowOrder)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductStockInPharmacy> {
        override fun createFromParcel(parcel: Parcel): ProductStockInPharmacy {
            return ProductStockInPharmacy(parcel)
        }

        override fun newArray(size: Int): Array<ProductStockInPharmacy?> {
            return arrayOfNulls(size)
        }
    }

}
