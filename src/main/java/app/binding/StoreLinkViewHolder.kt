/*
 * Holds one store-link row, keeping its binding plus direct references to the icon and title views
 * the adapter fills.
 */
package app.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemStoreLinkBinding

class StoreLinkViewHolder(val binding: ItemStoreLinkBinding) : RecyclerView.ViewHolder(binding.root) {
    val icon: ImageView = binding.icon
    val title: TextView = binding.title
}
