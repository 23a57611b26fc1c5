/*
 * Parsed section of kits with blank-aware presence checks and a parsed header colour.
 */
package app.dto

import android.graphics.Color
import com.google.gson.annotations.SerializedName

class SectionInfo {
    @SerializedName("header")
    val header: String? = null
    @SerializedName("name")
    val name: String? = null
    @SerializedName("kits")
    val kits: List<BasketSummary>? = null
    @SerializedName("count")
    val count: String? = null
    @SerializedName("headerColor")
    private val headerColor: String? = null
    /**
     * Java sees this as getHeaderColor, and the private String has no getter to clash with it.
     */
    @get:JvmName("getHeaderColor")
    val headerColor2: Int?
        get() {
            // A null or unparseable colour string yields null instead of throwing.
            return try {
                Color.parseColor(headerColor)
            } catch (e: Throwable) {
                null
            }
        }

    val firstKit: BasketSummary?
        get() = kits?.firstOrNull()

    /**
     * Checks only the first kit, and no kits gives false.
     */
    fun hasKitItems(): Boolean {
        return kits?.firstOrNull()?.products?.isNotEmpty() ?: false
    }

    fun hasCount(): Boolean {
        return !(count.isNullOrBlank())
    }

    fun hasHeader(): Boolean {
        return !(header.isNullOrBlank())
    }

    fun hasName(): Boolean {
        return !(name.isNullOrBlank())
    }
}
