/*
 * Shows a horizontal row of watched products inside a recycler list and reports user actions on
 * them to analytics. Each holder builds one ProductAdapter and one ProductTracker, and registers
 * the tracker as the adapter's analytics listener. bindProducts pushes each new list into that
 * adapter and hides the whole block when the list is empty. Product and category clicks go to the
 * constructor callbacks, and each of the four tracked actions becomes an analytics event tagged
 * with the main screen as its source.
 */
package app.watched

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.EventParam
import app.analytics.ProductEventListener
import app.analytics.ProductGroup
import app.analytics.ScreenName
import app.databinding.WatchedProductsBinding
import app.product.view.LayoutStyle
import app.product.view.ProductAdapter
import app.ui.setVisibleOrGone
import com.renrevia.sklad.data.entity.product.ProductInfo

class WatchedProductsViewHolder(
    private val binding: WatchedProductsBinding,
    private val onProductClick: (ProductInfo) -> Unit,
    private val onCategoryClick: (ProductInfo) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The adapter is created once per holder, so rebinding only swaps its items and keeps the
     * constructor callbacks.
     */
    private val adapter: ProductAdapter = ProductAdapter(
        layoutStyle = LayoutStyle.HORIZONTAL,
        onItemClick = onProductClick,
        onCategoryClick = onCategoryClick
    )

    private val tracker = ProductTracker()

    init {
        binding.watchedProductsRv.adapter = adapter

        // The adapter is attached and tracked once here, so bindProducts does not repeat this
        // wiring.
        adapter.setAnalyticsListener(tracker)
    }

    fun bindProducts(products: List<ProductInfo>) {
        adapter.setItems(products)

        // An empty list hides the root, the title and the list together; any non-empty list, even
        // one product, shows all three.
        binding.root.setVisibleOrGone(products.isNotEmpty())
        binding.watchedProductsTitleTv.setVisibleOrGone(products.isNotEmpty())
        binding.watchedProductsRv.setVisibleOrGone(products.isNotEmpty())
    }

    /** Reports product events from the main screen's watched products block. */
    class ProductTracker : ProductEventListener {

        override fun onProductAddCart(productId: Long, group: ProductGroup?) {
            val event = AnalyticsEvent.PRODUCT_ADD_CART
            event.addParam(EventParam.PRODUCT.paramName, productId)
            event.addParam(EventParam.SOURCE.paramName, ScreenName.MAIN.screenName)
            // A non-null group only turns the group tag on, and its value is always WATCHED,
            // whatever group was passed in.
            group?.let { event.addParam(EventParam.GROUP.paramName, ProductGroup.WATCHED.groupName) }
            AnalyticsTracker.instance.track(event)
        }

        override fun onProductSelectCategory(productId: Long, group: ProductGroup?) {
            val event = AnalyticsEvent.PRODUCT_SELECT_CATEGORY
            event.addParam(EventParam.PRODUCT.paramName, productId)
            event.addParam(EventParam.SOURCE.paramName, ScreenName.MAIN.screenName)
            group?.let { event.addParam(EventParam.GROUP.paramName, ProductGroup.WATCHED.groupName) }
            AnalyticsTracker.instance.track(event)
        }

        /**
         * This sends the same three params as the cart event, built inside apply and sent from
         * also.
         */
        override fun onProductClick(productId: Long, group: ProductGroup?) {
            AnalyticsEvent.PRODUCT_OPEN.apply {
                addParam(EventParam.PRODUCT.paramName, productId)
                addParam(EventParam.SOURCE.paramName, ScreenName.MAIN.screenName)
                group?.let { addParam(EventParam.GROUP.paramName, ProductGroup.WATCHED.groupName) }
            }.also {
                AnalyticsTracker.instance.track(it)
            }
        }

        /**
         * When isFavorite is true, PRODUCT_ADD_FAVORITE is sent; when it is false,
         * PRODUCT_REMOVE_FAVORITE is sent, with the same product, source and group params.
         */
        override fun onProductChangeFavorite(
            productId: Long,
            isFavorite: Boolean,
            group: ProductGroup?
        ) {
            (if (isFavorite) {
                AnalyticsEvent.PRODUCT_ADD_FAVORITE
            } else {
                AnalyticsEvent.PRODUCT_REMOVE_FAVORITE
            }).apply {
                addParam(EventParam.PRODUCT.paramName, productId)
                addParam(EventParam.SOURCE.paramName, ScreenName.MAIN.screenName)
                group?.let { addParam(EventParam.GROUP.paramName, ProductGroup.WATCHED.groupName) }
            }.also { event ->
                AnalyticsTracker.instance.track(event)
            }
        }
    }
}
