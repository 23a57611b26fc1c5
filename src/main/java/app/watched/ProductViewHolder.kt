/*
 * Binds one product card in a horizontal list: photo, one recipe or delivery badge, promo sticker,
 * rating, name, prices, favorite toggle and add-to-basket control. bindProduct stores the product
 * and resets the badges, stickers, rating and prices before showing what applies, so a recycled
 * holder does not show the previous item's state. Card and category clicks call the owner's
 * callbacks with the bound product. Those clicks, plus favorite and basket actions, are also
 * reported through AttentionProductAnalytics. Every handler reads product, so bindProduct must run
 * before any user interaction.
 */
package app.watched

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.EventParam
import app.analytics.ProductEventListener
import app.analytics.ProductGroup
import app.analytics.ScreenName
import app.databinding.ProductItemBinding
import app.model.PromoType
import app.util.ViewUtils.dpToPx
import app.ui.setInvisible
import app.ui.setVisible
import app.util.CollectionUtils
import app.util.FormatUtils
import app.util.GlideHelper
import app.util.ViewUtils
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.product.ProductInfo

class ProductViewHolder(binding: ProductItemBinding, private val onProductClick: (ProductInfo) -> Unit, private val onCategoryClick: (ProductInfo) -> Unit) : RecyclerView.ViewHolder(
        binding.root) {
     /**
      * This property is lateinit, so a click before the first bindProduct throws
      * UninitializedPropertyAccessException, because every handler dereferences it.
      */
     lateinit var product : ProductInfo
    private val binding: ProductItemBinding
    private val analyticsListener: ProductEventListener = AttentionProductAnalytics()

    /**
     * Reports each event with MAIN as its source. Any non-null group is recorded as ATTENTION, and
     * a null group adds no GROUP parameter.
     */
    private class AttentionProductAnalytics : ProductEventListener {
        override fun onProductChangeFavorite(productId: Long, isFavorite: Boolean, group: ProductGroup?) {
            val event = if (isFavorite) AnalyticsEvent.PRODUCT_ADD_FAVORITE else AnalyticsEvent.PRODUCT_REMOVE_FAVORITE
            event.addParam(EventParam.PRODUCT.paramName, productId)
            event.addParam(EventParam.SOURCE.paramName, ScreenName.MAIN.screenName)
            if (group != null) {
                event.addParam(EventParam.GROUP.paramName, ProductGroup.ATTENTION.groupName)
            }
            AnalyticsTracker.instance.track(event)
        }

        override fun onProductClick(productId: Long, group: ProductGroup?) {
            AnalyticsTracker.instance.track(AnalyticsEvent.PRODUCT_OPEN.apply {
                addParam(EventParam.PRODUCT.paramName, productId)
                addParam(EventParam.SOURCE.paramName, ScreenName.MAIN.screenName)
                if (group != null) addParam(EventParam.GROUP.paramName, ProductGroup.ATTENTION.groupName)
            })
        }

        override fun onProductSelectCategory(productId: Long, group: ProductGroup?) {
            AnalyticsTracker.instance.track(AnalyticsEvent.PRODUCT_SELECT_CATEGORY.apply {
                addParam(EventParam.PRODUCT.paramName, productId)
                addParam(EventParam.SOURCE.paramName, ScreenName.MAIN.screenName)
                if (group != null) addParam(EventParam.GROUP.paramName, ProductGroup.ATTENTION.groupName)
            })
        }

        override fun onProductAddCart(productId: Long, group: ProductGroup?) {
            AnalyticsTracker.instance.track(AnalyticsEvent.PRODUCT_ADD_CART.apply {
                addParam(EventParam.PRODUCT.paramName, productId)
                addParam(EventParam.SOURCE.paramName, ScreenName.MAIN.screenName)
                if (group != null) addParam(EventParam.GROUP.paramName, ProductGroup.ATTENTION.groupName)
            })
        }
    }

    /**
     * Listeners are attached once per holder and read the bound product at click time. Rebinding
     * therefore changes what they report without attaching them again.
     */
    init {
        itemView.setOnClickListener { onProductButtonClick(it) }
        binding.selectCategoryBtn.setOnClickListener { onCategoryButtonClick(it) }
        binding.favorite.setOnChangeFavoriteListener { productId, isFavorite ->
            onFavoriteChanged(productId, isFavorite)
        }
        binding.addToBasket.setAddToBasketListener { onAddToBasketClick() }
        // The property is assigned last, but the code above uses the constructor parameter of the
        // same name, so nothing reads the property before it is set.
        this.binding = binding
    }

    private fun onProductButtonClick(v: View) {
        onProductClick(product)
        // Called without a group argument, so whatever default the listener interface declares for
        // group applies.
        analyticsListener.onProductClick(product.id)
    }

    private fun onCategoryButtonClick(v: View) {
        onCategoryClick(product)
        analyticsListener.onProductSelectCategory(product.id)
    }

    // Analytics reports the bound product's id, not the one passed by the listener
    private fun onFavoriteChanged(productId: Long, isFavorite: Boolean) {
        // isFavorite is passed on unchanged and selects the add or remove favorite event.
        analyticsListener.onProductChangeFavorite(product.id, isFavorite)
    }

    private fun onAddToBasketClick() {
        analyticsListener.onProductAddCart(product.id)
    }

    /**
     * Called only when the sticker text is non-blank. It first shows the image and hides both text
     * labels, then picks a drawable by stickerType. PERCENT_TEXT and DISCOUNT_TEXT show the
     * sticker text on the inclined label, and N_PLUS_M shows it on the straight label. Any other
     * listed type shows only the image, and an unmatched type hides the image, so no sticker
     * appears at all.
     */
    private fun bindSticker(info: ProductInfo) {
        binding.stickerIv.setVisible()
        binding.stickerTv.setInvisible()
        binding.stickerInclineTv.setInvisible()
        when (info.stickerType) {
            PromoType.DISCOUNT -> binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_percent))
            PromoType.COUPON -> binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_coupon))
            PromoType.PROFIT -> binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_profit))
            PromoType.SUPER_PRICE -> binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_super))
            PromoType.PRESENT -> binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_present))
            PromoType.PROFIT_PAIR -> binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_pair))
            PromoType.ACTION -> binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_fire))
            PromoType.PERCENT_TEXT -> {
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_text_persent))
                binding.stickerInclineTv.text = info.sticker
                binding.stickerInclineTv.setVisible()
            }
            PromoType.DISCOUNT_TEXT -> {
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_text_discount))
                binding.stickerInclineTv.text = info.sticker
                binding.stickerInclineTv.setVisible()
            }
            PromoType.N_PLUS_M -> {
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_text_plus))
                binding.stickerTv.setText(info.sticker)
                binding.stickerTv.setVisible()
            }
            else -> binding.stickerIv.setInvisible()
        }
    }

    /**
     * isFirst changes the horizontal padding. The first card gets 16dp left and 4dp right; every
     * other card gets 4dp left and 16dp right. Top and bottom padding are kept as they are.
     */
    fun bindProduct(info: ProductInfo, isFirst: Boolean) {
        product = info
        if (isFirst) {
            binding.root.setPadding(dpToPx(16), binding.root.paddingTop, dpToPx(4), binding.root.paddingBottom)
        } else {
            binding.root.setPadding(dpToPx(4), binding.root.paddingTop, dpToPx(16), binding.root.paddingBottom)
        }
        // Loads the first photo with a center crop. The product placeholder shows while loading
        // and on error, and the image fades in.
        GlideHelper.withView(binding.photoIv)
                .load(CollectionUtils.firstOrNull(info.photos))
                .centerCrop()
                .error(R.drawable.ic_placeholder_product)
                .placeholder(R.drawable.ic_placeholder_product)
                .transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.fade_in))
                .into(binding.photoIv)
        // All three badges are hidden first and at most one is shown. A recipe comes first, then
        // free delivery when delivery is allowed and deliveryRuleID is non-null, then plain
        // delivery. For example, a recipe that allows delivery shows only the recipe badge.
        ViewUtils.setGone(binding.recipeIv)
        ViewUtils.setGone(binding.deliveryIv)
        ViewUtils.setGone(binding.deliveryFreeIv)
        if (info.isRecipe) {
            ViewUtils.setVisible(binding.recipeIv)
        } else if (info.isAllowDelivery && info.deliveryRuleID != null) {
            ViewUtils.setVisible(binding.deliveryFreeIv)
        } else if (info.isAllowDelivery) {
            ViewUtils.setVisible(binding.deliveryIv)
        }
        // A null or blank sticker hides all three sticker views, so a recycled card does not keep
        // the previous sticker.
        if (!info.sticker.isNullOrBlank()) {
            bindSticker(info)
        } else {
            binding.stickerIv.setInvisible()
            binding.stickerTv.setInvisible()
            binding.stickerInclineTv.setInvisible()
        }
        // Recipes never show a rating, and other products need at least one review. For example,
        // reviewsNumber 0 hides the rating whatever the rating value is.
        if (!info.isRecipe && info.reviewsNumber > 0) {
            binding.productRating.setRating(info.rating.toFloat(), info.reviewsNumber)
            binding.productRating.setVisible()
        } else {
            binding.productRating.setInvisible()
        }
        binding.favorite.refresh()
        binding.favorite.setFavoriteId(info.id)
        binding.productNameTv.text = info.name
        // Every price view starts hidden and stays hidden when price is null. A loyal price takes
        // precedence over a rank price; either one sets the shared label text and shows the
        // wrapper. The regular withoutCard price is shown whenever a price exists.
        binding.specialPriceWrapper.setInvisible()
        binding.regularPriceLabelTv.setInvisible()
        binding.regularPriceTv.setInvisible()
        binding.specialPriceTv.setInvisible()
        binding.loyalPriceTv.setInvisible()
        info.price?.let { price ->
            if (price.isLoyalPriceExists) {
                binding.specialPriceLabelTv.setText(R.string.action_price)
                binding.loyalPriceTv.text = FormatUtils.formatRubles(price.withCard)
                binding.loyalPriceTv.setVisible()
                binding.specialPriceWrapper.setVisible()
            } else if (price.isRankPriceExists) {
                binding.specialPriceLabelTv.setText(R.string.club_price)
                binding.specialPriceTv.text = FormatUtils.formatRubles(price.withPeriod)
                binding.specialPriceTv.setVisible()
                binding.specialPriceWrapper.setVisible()
            }
            binding.regularPriceTv.text = FormatUtils.formatRubles(price.withoutCard)
            binding.regularPriceTv.setVisible()
        }
        binding.addToBasket.setVisible()
        // On every bind, reattachMvp runs before setProduct, so the basket control is re-linked
        // before it receives the new product.
        binding.addToBasket.reattachMvp()
        binding.addToBasket.setProduct(info)
    }
}
