/*
 * Shows a row of offer icons whose width comes from the screen width, and passes each click to
 * onIconClick.
 */
package app.watched

import androidx.recyclerview.widget.RecyclerView
import app.adapter.OfferIconAdapter
import app.databinding.MainScreenIconsBinding
import com.renrevia.sklad.data.entity.offer.BaseOffer

class IconsViewHolder(
    private val binding: MainScreenIconsBinding,
    val onIconClick: (BaseOffer) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val adapter = OfferIconAdapter { onIconClick(it) }

    init {
        binding.recyclerView.let {
            adapter.setIconWidth(binding.root.context.resources.displayMetrics.widthPixels)
            it.adapter = adapter
        }
    }

    fun setIcons(icons: List<BaseOffer>) {
        // The holder stays visible whatever the list holds; an empty list just leaves the row
        // without icons.
        adapter.submitList(icons)
    }
}
