/*
 * Lists receipt buttons, each showing a ReceiptsData title; tapping one hands that entry's url to
 * the optional ReceiptSelectionListener. setItems replaces the whole list and redraws every row.
 */
package app.orderpayment

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OnlineReceiptItemBinding
import app.ui.getLayoutInflaterFromView
import app.util.CollectionUtils
import com.renrevia.sklad.data.entity.order.ReceiptsData

class ReceiptsAdapter(private val listener: ReceiptSelectionListener?) : RecyclerView.Adapter<ReceiptButtonHolder>() {

    private val items = arrayListOf<ReceiptsData>()

    override fun onBindViewHolder(holder: ReceiptButtonHolder, position: Int) {
        // The click listener is attached on each bind and captures this position, which
        // onButtonClick uses to index items.
        holder.binding.root.setOnClickListener { onButtonClick(position, it) }
        holder.nameView.text = items[position].buttonTitle
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiptButtonHolder {
        val binding = OnlineReceiptItemBinding.inflate(
            parent.getLayoutInflaterFromView(),
            parent,
            false,
        )
        return ReceiptButtonHolder(binding)
    }

    override fun getItemCount(): Int = if (CollectionUtils.isNotEmpty(items)) items.size else 0

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(it: List<ReceiptsData>?) {
        // A null list is ignored and keeps the current rows; an empty list clears them.
        it?.let {
            items.clear()
            items.addAll(it)
            notifyDataSetChanged()
        }
    }

    private fun onButtonClick(position: Int, view: View) {
        // With no listener the tap does nothing.
        listener?.onReceiptSelected(items[position].url)
    }
}
