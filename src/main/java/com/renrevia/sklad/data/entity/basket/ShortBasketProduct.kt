package com.renrevia.sklad.data.entity.basket

/**
 * Продукт из корзины с количеством
 */
data class ShortBasketProduct(
    var productId: Long,
    var count: Int
) {
    /**
     * Минимальная дата.
     */
    var dateOldMin: Int? = null

    /**
     * Максимальная дата.
     */
    var dateOldMax: Int? = null

    /**
     * возвращает список из продукта
     */
    fun asList() = listOf(this)
}
