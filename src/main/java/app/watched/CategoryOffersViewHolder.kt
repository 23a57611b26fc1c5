/*
 * Shows a horizontal strip of product offers inside one RecyclerView row and passes its clicks to
 * callbacks from the owner. The constructor connects a horizontal ProductAdapter to the row's
 * inner list and the "all offers" text to onAllOffersClick. It also gives MainProductAnalytics to
 * the adapter, so product events are tracked. bindOffers then supplies the items and hides the
 * whole row when there are none.
 */
package app.watched

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.EventParam
import app.analytics.ProductEventListener
import app.analytics.ProductGroup
import app.analytics.ScreenName
import app.databinding.ItemMainScreenOffersBinding
import app.product.view.LayoutStyle
import app.product.view.ProductAdapter
import app.ui.setVisibleOrGone
import com.renrevia.sklad.data.entity.product.ProductInfo

class CategoryOffersViewHolder(binding: ItemMainScreenOffersBinding, onOfferClick: (ProductInfo) -> Unit, onCategoryClick: (ProductInfo) -> Unit, onAllOffersClick: () -> Unit) : RecyclerView.ViewHolder(binding.root) {
    private val onAllOffersClick = onAllOffersClick
    /**
     * The item lambdas read offerClick and categoryClick only when a click happens. By then
     * construction has assigned those properties, even though they are declared further down the
     * class.
     */
    private val offersAdapter: ProductAdapter = ProductAdapter(LayoutStyle.HORIZONTAL, { offer -> offerClick(offer) }, { offer -> categoryClick(offer) })
    private val analyticsListener: ProductEventListener = MainProductAnalytics()
    private val binding = binding

    init {
        binding.offersRecyclerView.adapter = offersAdapter
        binding.specialOffersAllText.setOnClickListener { onAllOffersButtonClick(it) }
        offersAdapter.setAnalyticsListener(analyticsListener)
    }

    private fun onAllOffersButtonClick(v: View) {
        onAllOffersClick()
    }

    val offerClick: (ProductInfo) -> Unit = onOfferClick
    val categoryClick: (ProductInfo) -> Unit = onCategoryClick

    /**
     * An empty list hides the entire row through setVisibleOrGone, and a non-empty list makes it
     * visible again. This matters when a holder that was hidden for zero offers is reused.
     */
    fun bindOffers(offers: List<ProductInfo>) {
        offersAdapter.setItems(offers)
        binding.root.setVisibleOrGone(offers.isNotEmpty())
    }

    /**
     * Tags every event with the MAIN screen as its source. Whenever the adapter passes any
     * non-null group, the GROUP parameter is set to SPECIAL; a null group adds no GROUP parameter.
     */
    internal class MainProductAnalytics : ProductEventListener {
        override fun onProductChangeFavorite(productId: Long, isFavorite: Boolean, group: ProductGroup?) {
            // The favorite flag chooses one of two events: true reports an add and false reports a
            // removal.
            val event = if (isFavorite) AnalyticsEvent.PRODUCT_ADD_FAVORITE else AnalyticsEvent.PRODUCT_REMOVE_FAVORITE
            event.addParam(EventParam.PRODUCT.paramName, productId)
            event.addParam(EventParam.SOURCE.paramName, ScreenName.MAIN.screenName)
            if (group != null) {
                event.addParam(EventParam.GROUP.paramName, ProductGroup.SPECIAL.groupName)
            }
            AnalyticsTracker.instance.track(event)
        }

        override fun onProductClick(productId: Long, group: ProductGroup?) {
            AnalyticsTracker.instance.track(AnalyticsEvent.PRODUCT_OPEN.apply {
                addParam(EventParam.PRODUCT.paramName, productId)
                addParam(EventParam.SOURCE.paramName, ScreenName.MAIN.screenName)
                if (group != null) addParam(EventParam.GROUP.paramName, ProductGroup.SPECIAL.groupName)
            })
        }

        override fun onProductSelectCategory(productId: Long, group: ProductGroup?) {
            AnalyticsTracker.instance.track(AnalyticsEvent.PRODUCT_SELECT_CATEGORY.apply {
                addParam(EventParam.PRODUCT.paramName, productId)
                addParam(EventParam.SOURCE.paramName, ScreenName.MAIN.screenName)
                if (group != null) addParam(EventParam.GROUP.paramName, ProductGroup.SPECIAL.groupName)
            })
        }

        override fun onProductAddCart(productId: Long, group: ProductGroup?) {
            AnalyticsTracker.instance.track(AnalyticsEvent.PRODUCT_ADD_CART.apply {
                addParam(EventParam.PRODUCT.paramName, productId)
                addParam(EventParam.SOURCE.paramName, ScreenName.MAIN.screenName)
                if (group != null) addParam(EventParam.GROUP.paramName, ProductGroup.SPECIAL.groupName)
            })
        }
    }
}
