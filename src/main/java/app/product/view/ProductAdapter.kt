/*
 * Feeds a list of products to a RecyclerView, building each row from one of three item layouts
 * picked by the current LayoutStyle. It also wires the row's buttons to the caller's callbacks and
 * to an optional analytics listener. Data enters through setItems for a full refresh or
 * setItemsWithDiff for a DiffUtil update, and onBindViewHolder hands each item to the holder's
 * bind. The listeners read the holder's productInfo at click time, so they act on whatever item
 * the holder was last bound to. When a delete callback is supplied, unfavoriting a row in the
 * vertical, grid or grid-carousel layout removes it from the list and then calls that callback.
 */
package app.product.view

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ProductEventListener
import app.databinding.ItemProductHorizontalBinding
import app.databinding.ItemProductHorizontalCarouselBinding
import app.databinding.ProductVerticalItemBinding
import app.ui.getLayoutInflaterFromView
import app.util.CollectionUtils
import com.renrevia.sklad.data.entity.product.ProductInfo

class ProductAdapter : RecyclerView.Adapter<ProductViewHolder> {

    private val onItemClick: (ProductInfo) -> Unit
    private val onCategoryClick: (ProductInfo) -> Unit
    /**
     * Read only in onCreateViewHolder, so holders that already exist keep the layout they were
     * created with.
     */
    private var layoutStyle: LayoutStyle
    /**
     * Set only by the four-argument constructor; whether it is non-null alone decides if
     * unfavorited rows are removed.
     */
    private var onItemDelete: (() -> Unit)? = null
    private val items: MutableList<ProductInfo> = mutableListOf()

    /**
     * Every analytics call goes through a null-safe call, so events are dropped until
     * setAnalyticsListener is called.
     */
    private var analyticsListener: ProductEventListener? = null

    constructor(
        layoutStyle: LayoutStyle,
        onItemClick: (ProductInfo) -> Unit,
        onCategoryClick: (ProductInfo) -> Unit
    ) : super() {
        this.layoutStyle = layoutStyle
        this.onItemClick = onItemClick
        this.onCategoryClick = onCategoryClick
    }

    constructor(
        layoutStyle: LayoutStyle,
        onItemClick: (ProductInfo) -> Unit,
        onCategoryClick: (ProductInfo) -> Unit,
        onItemDelete: () -> Unit
    ) : super() {
        this.layoutStyle = layoutStyle
        this.onItemClick = onItemClick
        this.onCategoryClick = onCategoryClick
        this.onItemDelete = onItemDelete
    }

    fun setAnalyticsListener(analyticsListener: ProductEventListener) {
        this.analyticsListener = analyticsListener
    }

    /**
     * Sends no notification and viewType is never consulted, so the new style only reaches holders
     * created after this call.
     */
    fun setLayoutStyle(layoutStyle: LayoutStyle) {
        this.layoutStyle = layoutStyle
    }

    /**
     * Clears first, so an input that fails the isNotEmpty check leaves the adapter empty; every
     * row is then redrawn.
     */
    fun setItems(list: List<ProductInfo>?) {
        items.clear()
        if (CollectionUtils.isNotEmpty(list)) {
            items.addAll(list!!)
        }
        notifyDataSetChanged()
    }

    fun setItemsWithDiff(list: List<ProductInfo>?) {
        // The callback holds the items list itself, not a copy, so the diff must be calculated
        // before items is cleared; clearing first would make the old list look empty and report
        // every row as an insertion.
        val diffCallBack = ProductDiffCallback(items, list!!)
        val diff = DiffUtil.calculateDiff(diffCallBack)
        items.clear()
        items.addAll(list)
        // Dispatched after the swap, so the rebinds these notifications trigger read the new
        // contents.
        diff.dispatchUpdatesTo(this)
    }

    // Used when an item is unfavorited while the adapter has a delete callback
    private fun removeItem(position: Int) {
        // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is no longer
        // tied to a position; returning here keeps removeAt from receiving -1.
        if (position == (-1)) return
        items.removeAt(position)
        notifyItemRemoved(position)
        // Runs after the removal has been notified, so getItemCount already reflects the shorter
        // list when the callback fires.
        onItemDelete?.invoke()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        when (layoutStyle) {
            LayoutStyle.VERTICAL -> {
                val binding = ProductVerticalItemBinding.inflate(parent.getLayoutInflaterFromView(), parent, false)
                ProductViewHolder2(binding).apply {
                    binding.root.setOnClickListener {
                        onItemClick.invoke(productInfo)
                        analyticsListener?.onProductClick(productInfo.id)
                    }
                    binding.selectInCategoryButton.setOnClickListener {
                        onCategoryClick.invoke(productInfo)
                        analyticsListener?.onProductSelectCategory(productInfo.id)
                    }
                    binding.favoriteView.setOnChangeFavoriteListener { v, isFavorite ->
                        analyticsListener?.onProductChangeFavorite(productInfo.id, isFavorite)
                        // Analytics fires on every toggle; the row is removed only when a delete
                        // callback exists and the new state is not favorite.
                        if (null == onItemDelete) return@setOnChangeFavoriteListener
                        if (!isFavorite) removeItem(bindingAdapterPosition)
                    }
                    binding.addToBasketView.setAddToBasketListener {
                        analyticsListener?.onProductAddCart(productInfo.id)
                    }
                }
            }
            LayoutStyle.HORIZONTAL -> {
                val binding = ItemProductHorizontalBinding.inflate(parent.getLayoutInflaterFromView(), parent, false)
                ProductCardViewHolder(binding).apply {
                    binding.root.setOnClickListener {
                        onItemClick.invoke(productInfo)
                        analyticsListener?.onProductClick(productInfo.id)
                    }
                    binding.selectCategoryBtn.setOnClickListener {
                        onCategoryClick.invoke(productInfo)
                        analyticsListener?.onProductSelectCategory(productInfo.id)
                    }
                    // Unlike the vertical and grid layouts, this one only reports the toggle and
                    // never removes the row.
                    binding.favorite.setOnChangeFavoriteListener { v, isFavorite ->
                        analyticsListener?.onProductChangeFavorite(productInfo.id, isFavorite)
                    }
                    binding.addToBasket.setAddToBasketListener {
                        analyticsListener?.onProductAddCart(productInfo.id)
                    }
                }
            }
            LayoutStyle.GRID -> {
                val binding = ItemProductHorizontalBinding.inflate(parent.getLayoutInflaterFromView(), parent, false)
                ProductCardViewHolder(binding).apply {
                    // Overrides the inflated size so the shared horizontal card fills its grid
                    // cell's width; apart from this and the removal on unfavorite, GRID wires the
                    // card the same way as HORIZONTAL.
                    binding.root.layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT
                    binding.root.layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT
                    binding.root.setOnClickListener {
                        onItemClick.invoke(productInfo)
                        analyticsListener?.onProductClick(productInfo.id)
                    }
                    binding.selectCategoryBtn.setOnClickListener {
                        onCategoryClick.invoke(productInfo)
                        analyticsListener?.onProductSelectCategory(productInfo.id)
                    }
                    binding.favorite.setOnChangeFavoriteListener { v, isFavorite ->
                        analyticsListener?.onProductChangeFavorite(productInfo.id, isFavorite)
                        if (null == onItemDelete) return@setOnChangeFavoriteListener
                        if (!isFavorite) removeItem(bindingAdapterPosition)
                    }
                    binding.addToBasket.setAddToBasketListener {
                        analyticsListener?.onProductAddCart(productInfo.id)
                    }
                }
            }
            LayoutStyle.GRID_CAROUSEL -> {
                val binding = ItemProductHorizontalCarouselBinding.inflate(parent.getLayoutInflaterFromView(), parent, false)
                ProductMediaViewHolder(binding).apply {
                    // Opening the item through the media area sends no analytics event, unlike a
                    // click on the root view.
                    onMediaClick = {
                        onItemClick.invoke(productInfo)
                    }
                    binding.root.setOnClickListener {
                        onItemClick.invoke(productInfo)
                        analyticsListener?.onProductClick(productInfo.id)
                    }
                    binding.selectCategoryBtn.setOnClickListener {
                        onCategoryClick.invoke(productInfo)
                        analyticsListener?.onProductSelectCategory(productInfo.id)
                    }
                    binding.favorite.setOnChangeFavoriteListener { v, isFavorite ->
                        analyticsListener?.onProductChangeFavorite(productInfo.id, isFavorite)
                        if (null == onItemDelete) return@setOnChangeFavoriteListener
                        if (!isFavorite) removeItem(bindingAdapterPosition)
                    }
                    binding.addToBasket.setAddToBasketListener {
                        analyticsListener?.onProductAddCart(productInfo.id)
                    }
                }
            }
        }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
