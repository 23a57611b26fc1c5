/*
 * Declares the callbacks through which the home screen's blocks report taps and displays to one
 * receiver. Each is a one-way notification that carries the tapped order, offer, product or
 * creative where there is one.
 */
package app.home

import com.renrevia.sklad.data.entity.offer.BaseOffer
import com.renrevia.sklad.data.entity.order.OrderInfo
import com.renrevia.sklad.data.entity.product.ProductInfo
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery

/**
 * What the home screen's blocks report to the screen.
 */
interface HomeEventsListener {
    fun onCitySelectorClicked()
    fun onLandlordClicked()
    fun onVacancyClicked()
    fun onOrderClicked(order: OrderInfo)
    fun onBannerClicked(banner: BaseOffer)
    /**
     * Reports that a banner was shown rather than tapped; taps go to onBannerClicked.
     */
    fun onAdvertiserBannerShown(banner: BaseOffer)
    fun onIconClicked(icon: BaseOffer)
    fun onBrandClicked(brand: BaseOffer)
    fun onProductDetailsRequested(product: ProductInfo)
    fun onProductSelected(product: ProductInfo)
    fun onSearchCleared()
    fun onCatalogClicked()
    fun onCreativeClicked(creative: CreativeQuery)
}
