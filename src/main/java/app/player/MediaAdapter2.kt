/*
 * A RecyclerView adapter that shows product media thumbnails with one highlighted selection.
 * setItems replaces the list and redraws every row. onBindViewHolder loads a video frame or an
 * image or GIF through Glide, and sets the play icon and the border by comparing the position with
 * selectedPosition. A tap first reports the position to the listener, then moves the selection and
 * redraws all rows. setSelectedPosition only stores the value, so the caller must trigger a redraw
 * for it to show.
 */
package app.player

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductThumbnailBinding
import app.product.model.ProductMediaItem
import app.ui.getLayoutInflaterFromView
import app.ui.setGone
import app.ui.setVisibleOrHidden
import app.util.GlideHelper
import com.renrevia.sklad.R

class MediaAdapter2 : RecyclerView.Adapter<MediaAdapter2.MediaViewHolder>() {

    /**
     * A null list counts as zero items in getItemCount.
     */
    private var items: List<ProductMediaItem>? = null
    private var onItemSelectedListener: ((Int) -> Unit)? = null
    /**
     * Defaults to 0, so the first item is highlighted until told otherwise.
     */
    private var selectedPosition: Int = 0

    inner class MediaViewHolder(val binding: ProductThumbnailBinding) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<ProductMediaItem>?) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun setOnItemSelectedListener(listener: ((Int) -> Unit)?) {
        onItemSelectedListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val inflater = parent.getLayoutInflaterFromView()
        val binding = ProductThumbnailBinding.inflate(inflater, parent, false)

        return MediaViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val mediaItem = items?.get(position)
        // The type is compared with each enum's value; an item matching none of the three loads no
        // thumbnail.
        val isVideo = mediaItem?.type == ProductMediaItem.MediaType.VIDEO.value
        val isImage = mediaItem?.type == ProductMediaItem.MediaType.IMAGE.value
        val isGif = mediaItem?.type == ProductMediaItem.MediaType.GIF.value


        when {
            isVideo -> {
                holder.binding.playIcon.setVisibleOrHidden()
                // With asBitmap, frame(3000000L) takes the still 3,000,000 microseconds, that is 3
                // seconds, into the video.
                GlideHelper.withView(holder.binding.thumbnail)
                    .asBitmap()
                    .load(mediaItem!!.url)
                    .frame(3000000L)
                    .placeholder(R.drawable.ic_placeholder_product)
                    .into(holder.binding.thumbnail)
            }

            isImage || isGif -> {
                holder.binding.playIcon.setGone()
                GlideHelper.withView(holder.binding.thumbnail)
                    .load(mediaItem!!.url)
                    .placeholder(R.drawable.ic_placeholder_product)
                    .into(holder.binding.thumbnail)
            }
        }

        if (position == selectedPosition) {
            holder.binding.selectionBorder.setVisibleOrHidden()
        } else {
            holder.binding.selectionBorder.setGone()
        }

        holder.itemView.setOnClickListener {
            // The listener gets the position captured when this row was bound, before the
            // selection changes.
            onItemSelectedListener?.invoke(position)

            selectedPosition = position
            notifyDataSetChanged()  // Обновляем UI
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }
}
