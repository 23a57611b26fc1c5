/*
 * Binds a replaceable product row with its name, price, count, recipe marker, favourite state,
 * first photo and optional highlight background. Each of these is rewritten on every bind, so a
 * recycled holder keeps nothing from its previous row. The adapter attaches the row's click
 * listener to view, which is why view is kept as a property.
 */
package app.replacement

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util.GlideHelper
import app.util.ViewUtils
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.order.ReplacementItem
import com.renrevia.sklad.ui.views.favorite_view.FavoriteView

class ReplacedViewHolder(val view: View) : ReplacementViewHolder(view) {

    private val nameView: TextView = view.findViewById(R.id.replaced_name_tv)
    private val priceView: TextView = view.findViewById(R.id.replaced_price_tv)
    private val countView: TextView = view.findViewById(R.id.replaced_count_tv)
    private val pictureView: ImageView = view.findViewById(R.id.replaced_picture_iv)
    private val recipeView: ImageView = view.findViewById(R.id.replaced_recipe_iv)
    private val favoriteView: FavoriteView = view.findViewById(R.id.replaced_favorite)

    override fun bind(item: ReplacementItem, position: Int) {
        // Items that are not Replaceable return early and leave the holder's views as they were.
        if (item !is ReplacementItem.Replaceable) return
        setBoundPosition(position)
        nameView.text = item.product.name
        // The sum is truncated, not rounded, so 12.9 is shown as 12.
        val price = item.sum.toInt()
        priceView.text = priceView.context
            .getString(R.string.replaceable_item_price_mask, price)
        countView.text = countView.context
            .getString(R.string.replaceable_item_count_mask, item.count)
        ViewUtils.setVisibleIf(recipeView, item.product.isRecipe)
        favoriteView.refresh()
        favoriteView.setFavoriteId(item.product.id)
        // A null or empty photos list gives null to loadUrl. The no_photo drawable is set both as
        // the placeholder and as the error image.
        GlideHelper.withView(pictureView).loadUrl(item.product.photos?.firstOrNull())
            .centerCrop()
            .error(R.drawable.no_photo)
            .placeholder(R.drawable.no_photo)
            .transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.fade_in))
            .into(pictureView)
        // A colour is applied in both cases, transparent when hasBackground is false, so a reused
        // row does not keep an earlier highlight.
        val color = if (item.hasBackground) {
            ContextCompat.getColor(
                itemView.context, R.color.bg_order_replacement_item
            )
        } else {
            ContextCompat.getColor(
                itemView.context, R.color.transparent
            )
        }
        itemView.setBackgroundColor(color)
    }
}
