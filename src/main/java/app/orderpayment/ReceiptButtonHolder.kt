/*
 * Holds one online receipt button row and exposes its name text view for ReceiptsAdapter.
 */
package app.orderpayment

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OnlineReceiptItemBinding

class ReceiptButtonHolder(val binding: OnlineReceiptItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val nameView: TextView = binding.name
}
