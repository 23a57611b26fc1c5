/*
 * Shows a horizontal product list with a "show all" button, passes product and category clicks to
 * the callbacks, and sends analytics for the list's product actions. Each analytics callback adds
 * the product id and the MAIN screen as source to its event, then tracks it.
 */
package app.watched

import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.EventParam
import app.analytics.ProductEventListener
import app.analytics.ProductGroup
import app.analytics.ScreenName
import app.databinding.MainScreenLastBuyBinding
import app.product.view.LayoutStyle
import app.product.view.ProductAdapter
import app.ui.setVisibleOrGone
import com.renrevia.sklad.data.entity.product.ProductInfo

class ProductsViewHolder(
    private val binding: MainScreenLastBuyBinding,
    private val onProductClick: (ProductInfo) -> Unit,
    private val onCategoryClick: (ProductInfo) -> Unit,
    private val onLastBuyAllClick: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val adapter = ProductAdapter(
        LayoutStyle.HORIZONTAL,
        { onProductClick(it) },
        { onCategoryClick(it) })

    /**
     * Each override does the same thing: a non-null group only adds the GROUP parameter, and its
     * value is always TODAY's group name.
     */
    private val scrollListener =
        object : ProductEventListener {

            override fun onProductAddCart(id: Long, group: ProductGroup?) {
                val tracker = AnalyticsTracker.getInstance()
                val event = AnalyticsEvent.PRODUCT_ADD_CART
                event.addParam(EventParam.PRODUCT.paramName, id)
                event.addParam(EventParam.SOURCE.paramName, ScreenName.MAIN.screenName)
                if (group != null) {
                    event.addParam(EventParam.GROUP.paramName, ProductGroup.TODAY.groupName)
                }
                tracker.track(event)
            }

            override fun onProductChangeFavorite(id: Long, isAdd: Boolean, group: ProductGroup?) {
                // isAdd picks between the add and remove favorite events; the parameters are the
                // same for both.
                val event = if (isAdd) {
                    AnalyticsEvent.PRODUCT_ADD_FAVORITE
                } else {
                    AnalyticsEvent.PRODUCT_REMOVE_FAVORITE
                }
                event.addParam(EventParam.PRODUCT.paramName, id)
                event.addParam(EventParam.SOURCE.paramName, ScreenName.MAIN.screenName)
                if (group != null) {
                    event.addParam(EventParam.GROUP.paramName, ProductGroup.TODAY.groupName)
                }
                AnalyticsTracker.getInstance().track(event)
            }

            override fun onProductClick(id: Long, group: ProductGroup?) {
                val tracker = AnalyticsTracker.getInstance()
                val event = AnalyticsEvent.PRODUCT_OPEN
                event.addParam(EventParam.PRODUCT.paramName, id)
                event.addParam(EventParam.SOURCE.paramName, ScreenName.MAIN.screenName)
                if (group != null) {
                    event.addParam(EventParam.GROUP.paramName, ProductGroup.TODAY.groupName)
                }
                tracker.track(event)
            }

            override fun onProductSelectCategory(id: Long, group: ProductGroup?) {
                val tracker = AnalyticsTracker.getInstance()
                val event = AnalyticsEvent.PRODUCT_SELECT_CATEGORY
                event.addParam(EventParam.PRODUCT.paramName, id)
                event.addParam(EventParam.SOURCE.paramName, ScreenName.MAIN.screenName)
                if (group != null) {
                    event.addParam(EventParam.GROUP.paramName, ProductGroup.TODAY.groupName)
                }
                tracker.track(event)
            }
        }

    init {
        binding.lastBuyList.adapter = adapter
        binding.buyingTodayAll.setOnClickListener { onLastBuyAllClick() }
        // Attached in init, so every product action in this holder's list is reported.
        adapter.setAnalyticsListener(scrollListener)
    }

    fun setProducts(offers: List<ProductInfo>) {
        adapter.setItems(offers)
        // An empty list hides the whole holder, including the "show all" button.
        binding.root.setVisibleOrGone(offers.isNotEmpty())
    }
}
