/*
 * Shows a list of PromoItem rows, each sized to a fraction of the screen width, with images loaded
 * through GlideHelper. Taps are forwarded to the onProductClick callback. setProducts replaces the
 * whole list and redraws every row. The click handler looks up the item by the holder's current
 * position.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PromoSetItemBinding
import app.model.PromoItem
import app.ui.setVisibleOrGone
import app.util.GlideHelper

class ProductAdapter(
    private val onProductClick: (PromoItem) -> Unit
) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    inner class ProductViewHolder(val binding: PromoSetItemBinding) : RecyclerView.ViewHolder(binding.root)

    // Ширина элемента — ширина экрана, делённая на 2.45
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = PromoSetItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val viewHolder = ProductViewHolder(binding)

        val displayWidth = binding.root.context.resources.displayMetrics.widthPixels
        /**
         * For example, a 1080 px wide display gives 1080 / 2.45 = 440.8, which is truncated to 440
         * px.
         */
        binding.promoContainer.layoutParams.width = (displayWidth / 2.45).toInt()

        /**
         * The listener is set once per holder and resolves the item when the tap happens, so it
         * stays correct after the holder is rebound to another position.
         */
        binding.promoContainer.setOnClickListener {
            onProductItemClick(viewHolder)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val self = products[position]

        // Картинка
        GlideHelper.with(holder.binding.promoItemImage)
            .load(self.image)
            .into(holder.binding.promoItemImage)

        // Тексты
        holder.binding.promoItemTitleText.text = self.text
        holder.binding.promoItemCountText.text = self.count

        // Показываем разделитель, кроме последнего
        val isLast = position == products.size - 1
        holder.binding.promoDividerImage.setVisibleOrGone(!isLast)
    }

    override fun getItemCount(): Int = products.size

    /**
     * Backing list owned by the adapter; setProducts copies the given items in, so later changes
     * to the caller's list are not shown.
     */
    private val products = mutableListOf<PromoItem>()

    fun setProducts(products: List<PromoItem>) {
        this.products.clear()
        this.products.addAll(products)
        notifyDataSetChanged()
    }

    private fun onProductItemClick(holder: ProductViewHolder) {
        val position = holder.adapterPosition
        // A holder that is being removed or is not yet laid out reports NO_POSITION, and a tap on
        // it is dropped.
        if (position == RecyclerView.NO_POSITION) return
        val product = products[position]
        onProductClick(product)
    }
}
