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
        // The position is read when the row is clicked, not when the holder is created, so the
        // action matches the row's current place in the list.
        return ActionViewHolder(binding).apply { binding.root.setOnClickListener { onActionClick(actions[bindingAdapterPosition]) } }
    }

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        val action = actions[position]
        holder.binding.apply {
            // A null or blank image URL skips loading entirely.
            action.image?.takeIf { it.isNotBlank() }?.let {
                GlideHelper.withView(actionIv)
                    .load(it)
                    .placeholder(R.drawable.placeholder_discount_scaled)
                    .into(actionIv)
            }
            actionPeriodTv.text = action.period
            actionTitleTv.text = action.title
            actionDescriptionTv.text = action.description
            // Limit the description to as many whole lines as fit into the laid-out height
            actionDescriptionTv.viewTreeObserver.addOnGlobalLayoutListener {
                // Integer division drops any partial line: a 300 px height with a 48 px line
                // height gives 6 lines.
                val lines = actionDescriptionTv.height / actionDescriptionTv.lineHeight
                if (actionDescriptionTv.maxLines != lines) actionDescriptionTv.maxLines = lines
            }
        }
    }

    override fun getItemCount() = actions.size

    /**
     * The incoming items are copied into the adapter's own list, and every row is redrawn.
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
