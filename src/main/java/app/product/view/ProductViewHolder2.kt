/*
 * Binds one product into a vertical list item: the first photo loaded through Glide, a delivery
 * badge, a recipe icon, either sticker text or a partner card, a rating, a favorite toggle, a
 * price and an add-to-basket control. bind() sets or hides each view for every product because the
 * holder is reused.
 */
package app.product.view

import android.text.TextUtils
import app.databinding.ProductVerticalItemBinding
import app.util.ViewUtils.setGone
import app.util.ViewUtils.setVisible as showView
import app.util.CollectionUtils
import app.util.GlideHelper
import app.util.ViewUtils
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.product.ProductInfo
import com.bumptech.glide.GenericTransitionOptions

class ProductViewHolder2(
    internal val binding: ProductVerticalItemBinding
) : ProductViewHolder(binding.root) {

    override fun bind(productInfo: ProductInfo) {
        this.productInfo = productInfo

        // Takes the first photo URL. no_photo is used both while the image loads and when loading
        // fails.
        val photoUrl = CollectionUtils.firstOrNull(productInfo.photos)
        GlideHelper.withView(binding.photoImage)
            .load(photoUrl)
            .centerCrop()
            .error(R.drawable.no_photo)
            .placeholder(R.drawable.no_photo)
            .transition(GenericTransitionOptions.with(R.anim.fade_in))
            .into(binding.photoImage)

        // Both badges are cleared first; free delivery wins over allowed delivery, so at most one
        // shows.
        ViewUtils.setGone(binding.allowDeliveryIcon)
        ViewUtils.setGone(binding.freeDeliveryIcon)
        if (productInfo.isDeliveryFree) {
            ViewUtils.setVisible(binding.freeDeliveryIcon)
        } else if (productInfo.isAllowDelivery) {
            ViewUtils.setVisible(binding.allowDeliveryIcon)
        }

        ViewUtils.setVisibleIf(binding.recipeImage, productInfo.isRecipe)

        // Sticker text and the partner card never show together. The card appears only when there
        // is no sticker and cardProject is non-empty. Hiding it also sets an empty code, so a
        // reused holder keeps no stale partner.
        if (TextUtils.isEmpty(productInfo.sticker)) {
            ViewUtils.setGone(binding.stickerText)
            if (TextUtils.isEmpty(productInfo.cardProject)) {
                binding.partnerCardView.setPartnerCode("")
                ViewUtils.setGone(binding.partnerCardView)
            } else {
                binding.partnerCardView.setPartnerCode(productInfo.cardProject)
                ViewUtils.setVisible(binding.partnerCardView)
            }
        } else {
            binding.stickerText.text = productInfo.sticker
            ViewUtils.setGone(binding.partnerCardView)
            ViewUtils.setVisible(binding.stickerText)
        }

        // Same rule as the horizontal item: no rating for recipes or for products with zero
        // reviews.
        if (!productInfo.isRecipe && productInfo.reviewsNumber > 0) {
            val rating = productInfo.rating
            binding.productRatingView.setRating(rating.toFloat(), productInfo.reviewsNumber)
            showView(binding.productRatingView)
        } else {
            setGone(binding.productRatingView)
        }

        binding.favoriteView.refresh()
        binding.favoriteView.setFavoriteId(productInfo.id)
        binding.nameText.text = productInfo.name
        binding.priceView.updatePrice(productInfo.price, 0f)

        // Unavailable products hide the basket control with setInvisible rather than setGone.
        // Available ones reattach it before binding the product.
        if (productInfo.isAvailable) {
            ViewUtils.setVisible(binding.addToBasketView)
            binding.addToBasketView.reattachMvp()
            binding.addToBasketView.setProduct(productInfo)
        } else {
            ViewUtils.setInvisible(binding.addToBasketView)
        }
    }

}
