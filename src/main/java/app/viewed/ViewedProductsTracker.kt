package app.viewed

import app.basket2.PreferencesHelper
import com.renrevia.sklad.data.entity.product.ProductInfo

/**
 * Records the products the user opens; the home screen's watched row reads them back.
 */
class ViewedProductsTracker private constructor() {

    fun addViewedProduct(product: ProductInfo) {
        PreferencesHelper.addWatchedProduct(product.id)
    }

    companion object {
        private val instance = ViewedProductsTracker()

        fun getInstance() = instance
    }
}
