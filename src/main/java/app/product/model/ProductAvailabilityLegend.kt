package app.product.model

import com.google.gson.annotations.SerializedName

//Сопоставление между кодом статуса доступности и иконкой наименованием
data class ProductAvailabilityLegend(
        @SerializedName("map") val map: Map<String, ItemLegend>?, //список всех продуктов, какое состояние доступности ему соответсвует
        @SerializedName("legend") val legend: Map<String, ItemLegend>? //соответствие между значением статуса и его описанием, иконкой
){
    /**
     * Declared outside the primary constructor, so equals, hashCode and copy ignore it.
     */
    var loaded: Boolean = false

    /**
     * Both maps are empty rather than null, so lookups simply find nothing.
     */
    constructor(loaded: Boolean) : this(mapOf(), mapOf()) {
        this.loaded = loaded
    }
}
