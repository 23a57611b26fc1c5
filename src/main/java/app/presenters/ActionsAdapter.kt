/*
 * Shows partner actions in a RecyclerView, each row with an image loaded through GlideHelper, a
 * period, a title and a description. submitActions replaces the adapter's list as a whole.
 * onBindViewHolder reads rows from that list by position, and a tap on a row passes the matching
 * action to the onActionClick callback.
 */
package app.presenters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PartnerActionItemBinding
import app.model.PartnerAction
import app.ui.getLayoutInflaterFromView
import app.util.GlideHelper
import com.renrevia.sklad.R

class ActionsAdapter(
    private val onActionClick: (PartnerAction) -> Unit,
) : RecyclerView.Adapter<ActionsAdapter.ActionViewHolder>() {

    private val actions = mutableListOf<PartnerAction>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
        val binding = PartnerActionItemBinding.inflate(parent.getLayoutInflaterFromView(), parent, false)
        // Limit the description to as many whole lines as fit into the laid-out height
        binding.actionDescriptionTv.viewTreeObserver.addOnGlobalLayoutListener {
            // Integer division rounds down, so a 95 px view with a 20 px line height gives 4
            // lines; maxLines is set only when that count changes.
            val lines = binding.actionDescriptionTv.height / binding.actionDescriptionTv.lineHeight
            if (binding.actionDescriptionTv.maxLines != lines) binding.actionDescriptionTv.maxLines = lines
        }
        return ActionViewHolder(binding).apply {
            binding.root.setOnClickListener {
                // Taps are ignored while the holder has no valid adapter position, for example
                // while its row is being removed.
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onActionClick(actions[it]) }
            }
        }
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        val action = actions[position]
        holder.binding.apply {
            // A null or blank image URL skips loading and shows the placeholder.
            action.image?.takeIf { it.isNotBlank() }?.let {
                GlideHelper.withView(actionIv)
                    .load(it)
                    .placeholder(R.drawable.placeholder_discount_scaled)
                    .into(actionIv)
            } ?: run {
                // Clearing cancels any load still pending for a recycled view, so an image from an
                // earlier row cannot appear here.
                GlideHelper.withView(actionIv).clear(actionIv)
                actionIv.setImageResource(R.drawable.placeholder_discount_scaled)
            }
            actionPeriodTv.text = action.period
            actionTitleTv.text = action.title
            actionDescriptionTv.text = action.description
        }
    }

    override fun getItemCount() = actions.size

    /**
     * Copies the given items into the adapter's own list and redraws every row; an empty list
     * leaves no rows.
     */
    fun submitActions(actions: List<PartnerAction>) {
        this.actions.apply {
            clear()
            addAll(actions)
        }
        notifyDataSetChanged()
    }

    inner class ActionViewHolder(val binding: PartnerActionItemBinding): RecyclerView.ViewHolder(binding.root)
}
