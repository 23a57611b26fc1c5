/*
 * Builds a home screen list for a RecyclerView out of eleven fixed section rows at positions 0 to
 * 10, followed by one row per product item. Each section's data sits in its own field or list, is
 * replaced through a setter that notifies only that section's row, and is handed to the holder in
 * onBindViewHolder according to the holder's class. The type constants equal the positions of
 * their rows, so getItemViewType maps each position below 11 to its section and every later
 * position to a product row. Screen visibility is pushed through the mark methods into a subject
 * shared with the top banner holder.
 */
package app.feed

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemMainScreenBannersBinding
import app.databinding.ItemMainScreenBottomBannerBinding
import app.databinding.ItemMainScreenOffersBinding
import app.databinding.ItemMainScreenOrdersBinding
import app.databinding.MainScreenAttentionBinding
import app.databinding.MainScreenBrandsBinding
import app.databinding.MainScreenCityBinding
import app.databinding.MainScreenIconsBinding
import app.databinding.MainScreenLastBuyBinding
import app.databinding.ProductItemBinding
import app.databinding.ViewAdsBinding
import app.databinding.WatchedProductsBinding
import app.eshop.ads.AdsManager
import app.ui.getLayoutInflaterFromView
import app.watched.BannerViewHolder
import app.watched.BottomBannerViewHolder
import app.watched.BrandsViewHolder
import app.watched.CategoryOffersViewHolder
import app.watched.CityViewHolder
import app.watched.CreativeClickListener
import app.watched.CreativeViewHolder
import app.watched.IconsViewHolder
import app.watched.OrdersViewHolder
import app.watched.ProductViewHolder
import app.watched.ProductsViewHolder
import app.watched.VisibilityViewHolder
import app.watched.WatchedProductsViewHolder
import com.renrevia.sklad.data.entity.offer.BaseOffer
import com.renrevia.sklad.data.entity.order.OrderInfo
import com.renrevia.sklad.data.entity.product.ProductInfo
import app.home.HomeEventsListener
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery
import io.reactivex.subjects.BehaviorSubject

/**
 * eventsListener receives every click forwarded from the holders, while lifecycle and
 * eshopAdsManager are passed only to the creative holder.
 */
class HomeAdapter(
    private val eventsListener: HomeEventsListener,
    private val lifecycle: Lifecycle,
    private val eshopAdsManager: AdsManager
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A BehaviorSubject keeps the last state and replays it to each new subscriber, so a top
     * banner holder created after a mark call still gets the current state; nothing is emitted
     * before the first mark call.
     */
    private val visibilitySubject: BehaviorSubject<VisibilityState> =
        BehaviorSubject.create()
    /**
     * Section data for rows 0 to 9. Each field is replaced wholesale by its setter and read again
     * on every bind, so a rebind shows whatever was set last.
     */
    private var city: String = ""
    private val orders: MutableList<OrderInfo> = ArrayList()
    private val topBanners: MutableList<BaseOffer> = ArrayList()
    private val brands: MutableList<BaseOffer> = ArrayList()
    private val icons: MutableList<BaseOffer> = ArrayList()
    private val bottomBanners: MutableList<BaseOffer> = ArrayList()
    private val offers: MutableList<ProductInfo> = ArrayList()
    private val featuredProducts: MutableList<ProductInfo> = ArrayList()
    private val recommendedProducts: MutableList<ProductInfo> = ArrayList()
    /**
     * Backs the variable tail of the list: item i of this list is shown at adapter position i +
     * 11.
     */
    private val productItems: MutableList<ProductInfo> = ArrayList()
    private val creatives: MutableList<CreativeQuery> = ArrayList()

    enum class VisibilityState {
        VISIBLE,
        INVISIBLE,
        DESTROYED
    }

    /**
     * Creates the holder for a type from getItemViewType, and each callback only forwards into
     * eventsListener. Any type not matched by a branch, TYPE_PRODUCT included, reaches the else
     * branch and gets a product row holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.getLayoutInflaterFromView()
        return when (viewType) {
            TYPE_CITY -> CityViewHolder(
                binding = MainScreenCityBinding.inflate(inflater, parent, false),
                onCityClick = { eventsListener.onCitySelectorClicked() },
                onLandlordClick = { eventsListener.onLandlordClicked() },
                onVacancyClick = { eventsListener.onVacancyClicked() }
            )

            TYPE_ORDERS -> OrdersViewHolder(
                binding = ItemMainScreenOrdersBinding.inflate(inflater, parent, false),
                onOrderClick = { eventsListener.onOrderClicked(it) }
            )

            // Only the top banner holder is given visibilitySubject, so the mark methods reach
            // this section and no other.
            TYPE_TOP_BANNERS -> BannerViewHolder(
                binding = ItemMainScreenBannersBinding.inflate(inflater, parent, false),
                onBannerClick = { eventsListener.onBannerClicked(it) },
                onAdClick = { eventsListener.onAdvertiserBannerShown(it) },
                onScreenStateChangeEvent = visibilitySubject
            )

            TYPE_ICONS -> IconsViewHolder(
                binding = MainScreenIconsBinding.inflate(inflater, parent, false),
                onIconClick = { eventsListener.onIconClicked(it) }
            )

            TYPE_BRANDS -> BrandsViewHolder(
                binding = MainScreenBrandsBinding.inflate(inflater, parent, false),
                onBrandClick = { eventsListener.onBrandClicked(it) }
            )

            TYPE_OFFERS_3 -> CategoryOffersViewHolder(
                binding = ItemMainScreenOffersBinding.inflate(inflater, parent, false),
                onOfferClick = { eventsListener.onProductDetailsRequested(it) },
                onCategoryClick = { eventsListener.onProductSelected(it) },
                onAllOffersClick = { eventsListener.onSearchCleared() }
            )

            TYPE_WATCHED_PRODUCTS -> WatchedProductsViewHolder(
                binding = WatchedProductsBinding.inflate(inflater, parent, false),
                onProductClick = { eventsListener.onProductDetailsRequested(it) },
                onCategoryClick = { eventsListener.onProductSelected(it) }
            )

            TYPE_RECOMMENDED_PRODUCTS -> ProductsViewHolder(
                binding = MainScreenLastBuyBinding.inflate(inflater, parent, false),
                onProductClick = { eventsListener.onProductDetailsRequested(it) },
                onCategoryClick = { eventsListener.onProductSelected(it) },
                onLastBuyAllClick = { eventsListener.onCatalogClicked() }
            )

            TYPE_BOTTOM_BANNERS -> BottomBannerViewHolder(
                binding = ItemMainScreenBottomBannerBinding.inflate(inflater, parent, false),
                onBannerClick = { eventsListener.onBannerClicked(it) },
                onAdClick = { eventsListener.onAdvertiserBannerShown(it) }
            )

            TYPE_VISIBILITY -> VisibilityViewHolder(
                binding = MainScreenAttentionBinding.inflate(inflater, parent, false)
            )

            // The creative holder gets the host lifecycle and the ads manager, and its clicks come
            // back through an anonymous CreativeClickListener.
            TYPE_ESHOP_CREATIVE -> CreativeViewHolder(
                binding = ViewAdsBinding.inflate(inflater, parent, false),
                lifecycle = lifecycle,
                eshopAdsManager = eshopAdsManager,
                listener = object : CreativeClickListener {
                    override fun onCreativeClick(creative: CreativeQuery) {
                        eventsListener.onCreativeClicked(creative)
                    }
                }
            )

            else -> ProductViewHolder(
                binding = ProductItemBinding.inflate(inflater, parent, false),
                onProductClick = { eventsListener.onProductDetailsRequested(it) },
                onCategoryClick = { eventsListener.onProductSelected(it) }
            )
        }
    }

    /**
     * Binds by the holder's class rather than by position, so each section holder receives its
     * whole backing list and only product rows make use of the position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For product rows the index into productItems is the position minus 11, and the flag is
        // true for even indexes: position 13 gives index 2 and true, position 14 gives index 3 and
        // false. The attention row is told whether any product items exist.
        when (holder) {
            is CityViewHolder -> holder.setCity(city)
            is OrdersViewHolder -> holder.bindOrders(orders)
            is BannerViewHolder -> holder.setBanners(topBanners)
            is IconsViewHolder -> holder.setIcons(icons)
            is BrandsViewHolder -> holder.setBrands(brands)
            is CategoryOffersViewHolder -> holder.bindOffers(offers)
            is CreativeViewHolder -> holder.updateCreatives(creatives)
            is WatchedProductsViewHolder -> holder.bindProducts(featuredProducts)
            is ProductsViewHolder -> holder.setProducts(recommendedProducts)
            is BottomBannerViewHolder -> holder.setBottomBanners(bottomBanners)
            is VisibilityViewHolder -> holder.setVisible(productItems.isNotEmpty())
            is ProductViewHolder -> holder.bindProduct(
                productItems[position - VISIBLE_ITEM_COUNT],
                (position - VISIBLE_ITEM_COUNT) % 2 == 0
            )
        }
    }

    /**
     * Positions 0 to 10 map one to one to section types, some written as constants and some as
     * literals, because each type equals its position. For example, position 7 gives
     * TYPE_WATCHED_PRODUCTS and position 25 gives TYPE_PRODUCT.
     */
    override fun getItemViewType(position: Int): Int =
        when (position) {
            TYPE_CITY -> TYPE_CITY
            1 -> TYPE_ORDERS
            2 -> TYPE_TOP_BANNERS
            TYPE_ICONS -> TYPE_ICONS
            4 -> TYPE_BRANDS
            5 -> TYPE_OFFERS_3
            6 -> TYPE_ESHOP_CREATIVE
            TYPE_WATCHED_PRODUCTS -> TYPE_WATCHED_PRODUCTS
            8 -> TYPE_RECOMMENDED_PRODUCTS
            TYPE_BOTTOM_BANNERS -> TYPE_BOTTOM_BANNERS
            TYPE_VISIBILITY -> TYPE_VISIBILITY
            else -> TYPE_PRODUCT
        }

    /**
     * The eleven section rows are always counted, even when their lists are empty, so three
     * product items give a count of 14.
     */
    override fun getItemCount(): Int {
        return productItems.size + VISIBLE_ITEM_COUNT
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * Banner holders are resumed when their view enters the window and paused when it leaves it;
     * on detach the pause comes before the super call.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is BannerViewHolder) {
            holder.onResume()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is BannerViewHolder) {
            holder.onPause()
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Each section setter stores its data and notifies only the row whose position equals that
     * section's type constant, so the product rows are left untouched.
     */
    fun setCity(city: String) {
        this.city = city
        notifyItemChanged(0)
    }

    /**
     * Clearing and then adding keeps the adapter's own list, so later changes to the caller's list
     * do not reach the row until the setter runs again.
     */
    fun setOrders(orders: List<OrderInfo>) {
        this.orders.clear()
        this.orders.addAll(orders)
        notifyItemChanged(1)
    }

    fun setTopBanners(banners: List<BaseOffer>) {
        this.topBanners.clear()
        this.topBanners.addAll(banners)
        notifyItemChanged(2)
    }

    fun setIcons(icons: List<BaseOffer>) {
        this.icons.clear()
        this.icons.addAll(icons)
        notifyItemChanged(TYPE_ICONS)
    }

    fun setBrands(brands: List<BaseOffer>) {
        this.brands.clear()
        this.brands.addAll(brands)
        notifyItemChanged(4)
    }

    fun setOffers(offers: List<ProductInfo>) {
        this.offers.clear()
        this.offers.addAll(offers)
        notifyItemChanged(5)
    }

    fun setCreatives(creatives: List<CreativeQuery>) {
        this.creatives.clear()
        this.creatives.addAll(creatives)
        notifyItemChanged(6)
    }

    fun setFeaturedProducts(products: List<ProductInfo>) {
        this.featuredProducts.clear()
        this.featuredProducts.addAll(products)
        notifyItemChanged(TYPE_WATCHED_PRODUCTS)
    }

    fun setRecommendedProducts(products: List<ProductInfo>) {
        this.recommendedProducts.clear()
        this.recommendedProducts.addAll(products)
        notifyItemChanged(8)
    }

    fun setBottomBanners(banners: List<BaseOffer>) {
        this.bottomBanners.clear()
        this.bottomBanners.addAll(banners)
        notifyItemChanged(TYPE_BOTTOM_BANNERS)
    }

    /**
     * The old product rows are removed and the new ones inserted from the first product position;
     * the attention row at position 10 shows whether there are any.
     */
    fun setProductItems(products: List<ProductInfo>) {
        // The old size is read before clearing, because the removal notice needs the number of
        // rows that existed. With 4 old and 6 new items, rows 11 to 14 are reported removed and
        // then rows 11 to 16 are reported inserted.
        val oldCount = this.productItems.size
        this.productItems.clear()
        this.productItems.addAll(products)
        notifyItemRangeRemoved(VISIBLE_ITEM_COUNT, oldCount)
        notifyItemRangeInserted(VISIBLE_ITEM_COUNT, products.size)
        // The attention row is rebound here because its shown state comes from productItems, which
        // has no section setter of its own.
        notifyItemChanged(TYPE_VISIBILITY)
    }

    /**
     * Each mark method emits one state into the shared subject, and the latest of them is what a
     * newly created top banner holder receives first.
     */
    fun markDestroyed() {
        visibilitySubject.onNext(VisibilityState.DESTROYED)
    }

    fun markVisible() {
        visibilitySubject.onNext(VisibilityState.VISIBLE)
    }

    fun markInvisible() {
        visibilitySubject.onNext(VisibilityState.INVISIBLE)
    }

    /**
     * The type values 0 to 10 are also the positions of their rows. VISIBLE_ITEM_COUNT is the
     * number of those rows and so the offset of the first product row, and TYPE_PRODUCT has the
     * same value, 11.
     */
    companion object {
        private const val TYPE_CITY = 0
        private const val TYPE_ORDERS = 1
        private const val TYPE_TOP_BANNERS = 2
        private const val TYPE_ICONS = 3
        private const val TYPE_BRANDS = 4
        private const val TYPE_OFFERS_3 = 5
        private const val TYPE_ESHOP_CREATIVE = 6
        private const val TYPE_WATCHED_PRODUCTS = 7
        private const val TYPE_RECOMMENDED_PRODUCTS = 8
        private const val TYPE_BOTTOM_BANNERS = 9
        private const val TYPE_VISIBILITY = 10
        private const val VISIBLE_ITEM_COUNT = 11
        private const val TYPE_PRODUCT = 11
    }
}
