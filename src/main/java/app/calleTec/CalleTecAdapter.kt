/*
 * Shows a list of GiftPeriod entries in a RecyclerView and reports cancel-button taps to the
 * function passed to the constructor. setItems replaces the whole list. onBindViewHolder fills a
 * row and stores its item in the holder. The click listener, attached once when the holder is
 * created, reads that stored item at tap time, so a recycled holder reports the item it currently
 * shows.
 */
package app.calleTec

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CalleTecItemBinding
import app.dto.GiftPeriod
import app.ui.getFormattedAppString
import app.ui.getLayoutInflater
import app.ui.parseColorOrDefault
import app.ui.setVisibleOrGone
import app.util.GlideHelper as GlideApp
import app.util.formatRubles
import com.renrevia.sklad.R

class CalleTecAdapter(
    private val onGifCancel: (GiftPeriod) -> Unit,
) : RecyclerView.Adapter<CalleTecAdapter.ViewHolder>() {

    /**
     * Starts empty, so the list shows no rows until setItems is called.
     */
    private var items = emptyList<GiftPeriod>()

    fun setItems(value: List<GiftPeriod>) {
        this.items = value
        // No diffing is done, so every visible row is rebound after each call.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalleTecAdapter.ViewHolder {
        val binding = CalleTecItemBinding.inflate(parent.getLayoutInflater(), parent, false)
        val holder = ViewHolder(binding)
        // The listener is attached per holder, not per bind; it reads holder.subscription only
        // when tapped.
        holder.binding.giftCancelBtn.setOnClickListener { onItemClicked(holder) }
        return holder
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CalleTecAdapter.ViewHolder, position: Int) {
        val item = items[position]
        holder.subscription = item
        with(holder.binding) {

            // Rows for inactive items are disabled.
            root.isEnabled = item.isActive

            presentedPhoneText.text = item.phone
            presentedStatusText.text = item.statusText
            // R.color.green_bean is passed as the fallback colour.
            presentedStatusText.setTextColor(item.statusColor.parseColorOrDefault(R.color.green_bean))
            // Only the start drawable is set; the three zeros clear the other slots.
            presentedStatusText.setCompoundDrawablesWithIntrinsicBounds(
                if (item.isActive) R.drawable.ic_success_round_v else R.drawable.ic_cancel_round_cros,
                0,
                0,
                0
            )
            giftCancelBtn.setVisibleOrGone(item.hasButtonCanceled)

            // An upcoming payment date takes precedence over the last payment date
            (when {
                // For example, nextPaymentDate "" or null falls to the else branch, so the row
                // shows paymentDate under the date-pay label.
                !item.nextPaymentDate.isNullOrBlank() -> {
                    datePayLabelText.text = R.string.gift_history_next_pay.getFormattedAppString()
                    item.nextPaymentDate
                }
                else -> {
                    datePayLabelText.text = R.string.gift_history_date_pay.getFormattedAppString()
                    item.paymentDate
                }
            }).apply { datePayText.text = this }


            // A missing amount is formatted as 0.0 rather than left blank.
            sumPayText.text = (item.paymentAmount ?: 0.0).formatRubles()

            // Shows an empty string when there is no payment data.
            methodPayText.text = item.paymentData?.generalName ?: ""
            GlideApp.with(methodPayImage).load(item.paymentData?.logo).into(methodPayImage)
        }
    }

    inner class ViewHolder(val binding: CalleTecItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on every bind; it stays null only before the first bind.
         */
        var subscription: GiftPeriod? = null
    }

    private fun onItemClicked(holder: ViewHolder) {
        // If nothing is bound yet, the tap is ignored and the callback is not called.
        onGifCancel(holder.subscription ?: return)
    }
}
