/*
 * Banner target kinds that Gson decodes from lower-case JSON strings through each constant's
 * @SerializedName value.
 */
package com.renrevia.sklad.data.remote.dto.banner;

import com.google.gson.annotations.SerializedName;

public enum TargetType {
    @SerializedName("product")
    PRODUCT,

    @SerializedName("category")
    CATEGORY,

    @SerializedName("page")
    PAGE,

    @SerializedName("stock")
    STOCK,

    @SerializedName("catalog")
    CATALOG,

    @SerializedName("address")
    ADDRESS,

    @SerializedName("discount")
    DISCOUNT,

    @SerializedName("news")
    NEWS,

    /**
     * Wire value profile_screen, not profile; matching is exact, so any other spelling decodes to
     * null.
     */
    @SerializedName("profile_screen")
    PROFILE,

    @SerializedName("search")
    SEARCH,

    @SerializedName("brands")
    BRANDS,

    @SerializedName("manufacturer")
    MANUFACTURER
}
