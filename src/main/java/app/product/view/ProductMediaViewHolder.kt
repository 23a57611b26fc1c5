/*
 * Binds one product into a horizontal carousel item: a swipeable gallery of its non-video media
 * with dot indicators, one recipe or delivery badge, a promo sticker, a rating, a favorite toggle,
 * prices and an add-to-basket control. The init block runs once per holder and wires the gallery
 * adapter, the dot mediator and media-click forwarding. bind() runs for each product shown and
 * calls bindSticker() when there is sticker text. Holders are reused, so each group of toggled
 * views is hidden first and only the views that apply are shown again.
 */
package app.product.view

import androidx.core.content.ContextCompat
import app.databinding.ItemProductHorizontalCarouselBinding
import app.media.MediaGalleryAdapter
import app.model.PromoType
import app.product.model.filterOutVideos
import app.util.ViewUtils.setGone as hideView
import app.ui.setVisibleOrGone
import app.util.ViewUtils.setVisible as showView
import app.util.FormatUtils
import app.util.ViewUtils
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.product.ProductInfo
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Конкретная виюха продуктов, которые отображаются в виде горизонтальной полосы. Показываются медиа данного продукта
 */
class ProductMediaViewHolder(
    internal val binding: ItemProductHorizontalCarouselBinding
) : ProductViewHolder(binding.root) {

    /**
     * One adapter per holder, attached once in init; bind() only swaps its items.
     */
    private val mediaAdapter = MediaGalleryAdapter()
    /**
     * Runs on a click on any media item; the listener's position and item are dropped, so the
     * caller cannot tell which one was tapped. The default does nothing.
     */
    var onMediaClick: () -> Unit = {}

    init {
        binding.mediaCarouselVp.setAdapter(mediaAdapter)
        // The mediator keeps the dot tabs in step with the pager pages; onTabConfigure leaves each
        // tab as a plain dot.
        TabLayoutMediator(binding.mediaCarouselDotsTl, binding.mediaCarouselVp, this::onTabConfigure).attach()

        mediaAdapter.setOnItemClickListener { _, _ ->
            onMediaClick.invoke()
        }
    }

    private fun onTabConfigure(tab: TabLayout.Tab, position: Int) {
        // Dot indicators need no configuration
    }

    /**
     * The image sticker is shown and both text views are hidden first, so at most one text view
     * ends up visible for the chosen type. Any stickerType outside the listed cases hides the
     * image as well, leaving all three sticker views hidden.
     */
    private fun bindSticker(info: ProductInfo) {
        showView(binding.stickerIv)
        hideView(binding.stickerTv)
        hideView(binding.stickerInclineTv)

        when (info.stickerType) {
            PromoType.DISCOUNT ->
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_percent))
            PromoType.COUPON ->
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_coupon))
            PromoType.PROFIT ->
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_profit))
            PromoType.SUPER_PRICE ->
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_super))
            PromoType.PRESENT ->
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_present))
            PromoType.PROFIT_PAIR ->
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_pair))
            PromoType.ACTION ->
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_fire))
            // The text types draw text over a background image: PERCENT_TEXT and DISCOUNT_TEXT use
            // the inclined text view, N_PLUS_M uses the straight one.
            PromoType.PERCENT_TEXT -> {
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_text_persent))
                binding.stickerInclineTv.text = info.sticker
                showView(binding.stickerInclineTv)
            }
            PromoType.DISCOUNT_TEXT -> {
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_text_discount))
                binding.stickerInclineTv.text = info.sticker
                showView(binding.stickerInclineTv)
            }
            PromoType.N_PLUS_M -> {
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_text_plus))
                binding.stickerTv.text = info.sticker
                showView(binding.stickerTv)
            }
            else -> {
                hideView(binding.stickerIv)
            }
        }
    }

    override fun bind(productInfo: ProductInfo) {
        this.productInfo = productInfo

        // Videos are removed before binding. Dots show only for more than one item: 3 photos and 1
        // video give 3 pages with dots; 1 photo and 2 videos give a single page without dots.
        val media = productInfo.media.filterOutVideos()
        mediaAdapter.setItems(media)
        binding.mediaCarouselDotsTl.setVisibleOrGone(media.size > 1)

        // All three badges are cleared so a reused holder drops the last product's badge; at most
        // one is shown, with recipe first, then free delivery, then allowed delivery.
        ViewUtils.setGone(binding.recipeIv)
        ViewUtils.setGone(binding.deliveryIv)
        ViewUtils.setGone(binding.deliveryFreeIv)

        if (productInfo.isRecipe) {
            ViewUtils.setVisible(binding.recipeIv)
        } else if (productInfo.isDeliveryFree) {
            ViewUtils.setVisible(binding.deliveryFreeIv)
        } else if (productInfo.isAllowDelivery) {
            ViewUtils.setVisible(binding.deliveryIv)
        }

        // A null or blank sticker text hides every sticker view, whatever stickerType holds.
        if (productInfo.sticker.isNullOrBlank()) {
            hideView(binding.stickerIv)
            hideView(binding.stickerTv)
            hideView(binding.stickerInclineTv)
        } else {
            bindSticker(productInfo)
        }

        // A rating appears only for products that are not recipes and have at least one review.
        if (!productInfo.isRecipe && productInfo.reviewsNumber > 0) {
            val rating = productInfo.rating
            binding.productRating.setRating(rating.toFloat(), productInfo.reviewsNumber)
            showView(binding.productRating)
        } else {
            hideView(binding.productRating)
        }

        binding.favorite.refresh()
        binding.favorite.setFavoriteId(productInfo.id)
        binding.productNameTv.text = productInfo.name

        // Every price view starts hidden, so a null price leaves the whole price area empty. When
        // a price exists, the loyal price (withCard) wins over the rank price (withPeriod), and
        // the wrapper shows only one of them. The regular price (withoutCard) is shown in every
        // case.
        hideView(binding.specialPriceWrapper)
        hideView(binding.regularPriceLabelTv)
        hideView(binding.regularPriceTv)
        hideView(binding.specialPriceTv)
        hideView(binding.loyalPriceTv)
        if (productInfo.price != null) {
            if (productInfo.price.isLoyalPriceExists) {
                binding.specialPriceLabelTv.setText(R.string.action_price)
                binding.loyalPriceTv.text = FormatUtils.formatRubles(productInfo.price.withCard)
                showView(binding.loyalPriceTv)
                showView(binding.specialPriceWrapper)
            } else if (productInfo.price.isRankPriceExists) {
                binding.specialPriceLabelTv.setText(R.string.club_price)
                binding.specialPriceTv.text = FormatUtils.formatRubles(productInfo.price.withPeriod)
                showView(binding.specialPriceTv)
                showView(binding.specialPriceWrapper)
            } else {
                hideView(binding.specialPriceWrapper)
            }

            binding.regularPriceTv.text = FormatUtils.formatRubles(productInfo.price.withoutCard)
            showView(binding.regularPriceTv)
        }

        // The basket control is always visible in this layout and is reattached before it gets the
        // new product.
        showView(binding.addToBasket)
        binding.addToBasket.reattachMvp()
        binding.addToBasket.setProduct(productInfo)
    }
}
