/*
 * Feeds a RecyclerView with store links. Each row shows the link's icon, loaded with Glide, and
 * its text, and a tap passes the link's url to the listener. setItems replaces the whole list and
 * redraws every row.
 */
package app.binding

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemStoreLinkBinding
import app.ui.getLayoutInflaterFromView
import app.util.CollectionUtils
import app.util.GlideHelper
import com.renrevia.sklad.data.entity.settings.StoreLinks

class StoreLinksAdapter(private val listener: StoreLinkListener?) : RecyclerView.Adapter<StoreLinkViewHolder>() {
    private val items: ArrayList<StoreLinks> = ArrayList()
    override fun onBindViewHolder(holder: StoreLinkViewHolder, position: Int) {
        GlideHelper.withView(holder.icon).load(items[position].icon).into(holder.icon)
        holder.title.text = items[position].text
        // If the listener is null, taps do nothing.
        holder.binding.root.setOnClickListener { listener?.onLinkClick(items[position].url) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreLinkViewHolder {
        return StoreLinkViewHolder(ItemStoreLinkBinding.inflate(parent.getLayoutInflaterFromView(), parent, false))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(links: List<StoreLinks>?) {
        // A null list leaves the current items unchanged, while an empty list clears them.
        if (links != null) {
            items.clear()
            items.addAll(links)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return if (CollectionUtils.isNotEmpty(items)) {
            items.size
        } else {
            0
        }
    }
}
