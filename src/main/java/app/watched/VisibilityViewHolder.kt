/*
 * Shows or hides the whole attention block; gone means it takes no layout space.
 */
package app.watched

import androidx.recyclerview.widget.RecyclerView
import app.databinding.MainScreenAttentionBinding
import app.ui.setVisibleOrGone

class VisibilityViewHolder(
    private val binding: MainScreenAttentionBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun setVisible(visible: Boolean) {
        binding.root.setVisibleOrGone(visible)
    }
}
