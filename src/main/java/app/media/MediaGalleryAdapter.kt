/*
 * Shows product media in a RecyclerView: videos as a still frame with a play icon, images and GIFs
 * loaded directly, all with a placeholder. setItems swaps the whole list and redraws every row. A
 * tap on a row hands the full list and the tapped position to the registered listener.
 */
package app.media

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemProductDetailsCarouselImageBinding
import app.product.model.ProductMediaItem
import app.ui.getLayoutInflaterFromView
import app.ui.setGone
import app.ui.setVisibleOrGone
import app.util.GlideHelper
import com.renrevia.sklad.R

class MediaGalleryAdapter : RecyclerView.Adapter<MediaGalleryAdapter.MediaViewHolder>() {

    /**
     * A null list means zero rows.
     */
    private var items: List<ProductMediaItem>? = null

    private var onItemClickListener: ((List<ProductMediaItem>?, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val binding = ItemProductDetailsCarouselImageBinding.inflate(
            parent.getLayoutInflaterFromView(),
            parent,
            false
        )
        return MediaViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<ProductMediaItem>?) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        // A type matching none of the branches leaves the play icon and image as the recycled
        // holder had them.
        val mediaFile = items?.get(position)
        when (mediaFile?.type) {
            ProductMediaItem.MediaType.VIDEO.value -> {
                holder.binding.playIcon.setVisibleOrGone()
                GlideHelper.withView(holder.binding.productMediaItem)
                    .asBitmap()
                    .load(mediaFile?.url)
                    .frame(3_000_000L)
                    .placeholder(R.drawable.ic_placeholder_product)
                    .into(holder.binding.productMediaItem)
            }
            ProductMediaItem.MediaType.IMAGE.value, ProductMediaItem.MediaType.GIF.value -> {
                holder.binding.playIcon.setGone()
                GlideHelper.withView(holder.binding.productMediaItem)
                    .load(mediaFile?.url)
                    .placeholder(R.drawable.ic_placeholder_product)
                    .into(holder.binding.productMediaItem)
            }
        }
        // The position is captured at bind time and the listener is reattached on every bind; it
        // is set on itemView's rootView, not on itemView itself.
        holder.itemView.rootView.setOnClickListener { view -> onItemClick(position, view) }
    }

    override fun getItemCount(): Int = items?.size ?: 0

    private fun onItemClick(position: Int, view: View) {
        // No-op when no listener is set; the whole list, possibly null, is passed along.
        onItemClickListener?.invoke(items, position)
    }

    fun setOnItemClickListener(listener: ((List<ProductMediaItem>?, Int) -> Unit)?) {
        // Passing null removes the listener.
        onItemClickListener = listener
    }

    inner class MediaViewHolder(val binding: ItemProductDetailsCarouselImageBinding) : RecyclerView.ViewHolder(binding.root)
}
