package app.product.model

import java.io.Serializable

//Продукт - его превью, состояние доступности и доступное количество
data class ProductAvailabilityIndicator(
        val count: Int,
        val productImageUrl: String,
        val state: AvailabilityState
):Serializable
