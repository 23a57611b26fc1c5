package app.analytics

/**
 * Product actions in a list, reported for analytics. The group is left out (null) by adapters
 * that don't know it.
 */
interface ProductEventListener {
    fun onProductClick(productId: Long, group: ProductGroup? = null)
    fun onProductSelectCategory(productId: Long, group: ProductGroup? = null)
    fun onProductChangeFavorite(productId: Long, isFavorite: Boolean, group: ProductGroup? = null)
    fun onProductAddCart(productId: Long, group: ProductGroup? = null)
}
