/*
 * Binds one product to the horizontal card layout that the adapter uses for its horizontal and
 * grid styles. bind first hides every optional view and then shows only the ones the product
 * qualifies for, because a recycled holder keeps the visibility left by its previous item. It
 * loads the first photo and picks at most one recipe or delivery badge. It then draws a promo
 * sticker, the rating, the price block and the basket control, and stores the product in
 * productInfo for the adapter's click listeners.
 */
package app.product.view

import androidx.core.content.ContextCompat
import app.databinding.ItemProductHorizontalBinding
import app.model.PromoType
import app.util.ViewUtils.setGone
import app.util.ViewUtils.setVisible
import app.util.CollectionUtils
import app.util.FormatUtils
import app.util.GlideHelper
import app.util.ViewUtils
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.product.ProductInfo
import com.bumptech.glide.GenericTransitionOptions

class ProductCardViewHolder(
        val binding: ItemProductHorizontalBinding

) : ProductViewHolder(binding.root) {

    /**
     * Called only when the sticker text is non-blank. The image starts visible and both text views
     * gone. PERCENT_TEXT and DISCOUNT_TEXT put the caption in the inclined view, N_PLUS_M puts it
     * in the straight one, and an unmatched type hides the image again so no sticker shows.
     */
    private fun bindSticker(info: ProductInfo) {
        setVisible(binding.stickerIv)
        setGone(binding.stickerTv)
        setGone(binding.stickerInclineTv)
        when (info.stickerType) {
            PromoType.DISCOUNT -> {
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_percent))
            }
            PromoType.COUPON -> {
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_coupon))
            }
            PromoType.PROFIT -> {
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_profit))
            }
            PromoType.SUPER_PRICE -> {
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_super))
            }
            PromoType.PRESENT -> {
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_present))
            }
            PromoType.PROFIT_PAIR -> {
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_pair))
            }
            PromoType.ACTION -> {
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_fire))
            }
            PromoType.PERCENT_TEXT -> {
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_text_persent))
                binding.stickerInclineTv.setText(info.sticker)
                setVisible(binding.stickerInclineTv)
            }
            PromoType.DISCOUNT_TEXT -> {
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_text_discount))
                binding.stickerInclineTv.setText(info.sticker)
                setVisible(binding.stickerInclineTv)
            }
            PromoType.N_PLUS_M -> {
                binding.stickerIv.setImageDrawable(ContextCompat.getDrawable(binding.stickerIv.context, R.drawable.sticker_text_plus))
                binding.stickerTv.setText(info.sticker)
                setVisible(binding.stickerTv)
            }
            else -> setGone(binding.stickerIv)
        }
    }

    override fun bind(productInfo: ProductInfo) {
        // The adapter's click listeners read this field, so it has to be assigned here before any
        // click can fire.
        this.productInfo = productInfo
        // With no photos the model is null; error and placeholder share one drawable, so a missing
        // or failed photo shows the same product placeholder.
        val photoUrl = CollectionUtils.firstOrNull(productInfo.photos)
        GlideHelper.withView(binding.photoIv)
            .load(photoUrl)
            .centerCrop()
            .error(R.drawable.ic_placeholder_product)
            .placeholder(R.drawable.ic_placeholder_product)
            .transition(GenericTransitionOptions.with(R.anim.fade_in))
            .into(binding.photoIv)

        // All three badges are reset so a recycled card never keeps the previous item's badge.
        ViewUtils.setGone(binding.recipeIv)
        ViewUtils.setGone(binding.deliveryIv)
        ViewUtils.setGone(binding.deliveryFreeIv)

        // At most one badge shows, in priority recipe, then free delivery, then delivery. For
        // example, isRecipe false, isDeliveryFree true and isAllowDelivery true shows only
        // deliveryFreeIv.
        if (productInfo.isRecipe) {
            ViewUtils.setVisible(binding.recipeIv)
        } else {
            if (productInfo.isDeliveryFree) {
                ViewUtils.setVisible(binding.deliveryFreeIv)
            } else {
                if (productInfo.isAllowDelivery) {
                    ViewUtils.setVisible(binding.deliveryIv)
                }
            }
        }

        // The sticker text, not the type, decides whether any sticker appears; blank text hides
        // all three views whatever stickerType is.
        if (!productInfo.sticker.isNullOrBlank()) {
            bindSticker(productInfo)
        } else {
            setGone(binding.stickerIv)
            setGone(binding.stickerTv)
            setGone(binding.stickerInclineTv)
        }

        // Recipes never show a rating; other products need at least one review, so reviewsNumber 0
        // hides the widget.
        if (!(productInfo.isRecipe) && productInfo.reviewsNumber > 0) {
            binding.productRating.setRating(productInfo.rating.toFloat(), productInfo.reviewsNumber)
            setVisible(binding.productRating)
        } else {
            setGone(binding.productRating)
        }

        binding.favorite.refresh()
        binding.favorite.setFavoriteId(productInfo.id)
        binding.productNameTv.setText(productInfo.name)

        // Each price view is reset here, so when price is null all of them stay gone.
        setGone(binding.specialPriceWrapper)
        setGone(binding.regularPriceLabelTv)
        setGone(binding.regularPriceTv)
        setGone(binding.specialPriceTv)
        setGone(binding.loyalPriceTv)

        productInfo.price?.let { price ->
            if (price.isLoyalPriceExists) {
                binding.specialPriceLabelTv.setText(R.string.action_price)
                binding.loyalPriceTv.setText(FormatUtils.formatRubles(price.withCard))
                setVisible(binding.loyalPriceTv)
                setVisible(binding.specialPriceWrapper)
            } else if (price.isRankPriceExists) {
                binding.specialPriceLabelTv.setText(R.string.club_price)
                binding.specialPriceTv.setText(FormatUtils.formatRubles(price.withPeriod))
                setVisible(binding.specialPriceTv)
                setVisible(binding.specialPriceWrapper)
            }
            binding.regularPriceTv.setText(FormatUtils.formatRubles(price.withoutCard))
            setVisible(binding.regularPriceTv)
        }
        // The basket control is shown on every bind, even when the product has no price.
        setVisible(binding.addToBasket)
        binding.addToBasket.reattachMvp()
        binding.addToBasket.setProduct(productInfo)
    }
}
