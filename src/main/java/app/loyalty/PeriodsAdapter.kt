/*
 * Shows subscription periods as a list of cards. setPeriods replaces the backing list and redraws
 * every row, and onBindViewHolder fills each card with a background, the monthly price, a select
 * label whose duration is set in semibold, and an optional economy line with an enlarged bold
 * amount. Because holders are recycled, every bind sets each view again: it resets the background
 * and clears the economy text when there is none.
 */
package app.loyalty

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPeriodSubscriptionBinding
import app.span.CustomTypefaceSpan
import app.ui.getLayoutInflaterFromView
import app.ui.hideView
import app.ui.showView
import app.util.FormatUtils
import app.util.StringUtils
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.PeriodsModel

class PeriodsAdapter : RecyclerView.Adapter<PeriodsAdapter.ViewHolder>() {
    /**
     * Filled only through replaceItems, so getItemCount and binding always read the same list.
     */
    private var periods: MutableList<PeriodsModel> = mutableListOf()
    private var expanded = true

    inner class ViewHolder(val binding: ItemPeriodSubscriptionBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * notifyDataSetChanged rebinds every row because no per-item change is computed; the lint
     * warning about this is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun replaceItems(list: List<PeriodsModel>) {
        periods.clear()
        periods.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemPeriodSubscriptionBinding.inflate(
            parent.getLayoutInflaterFromView(), parent, false
        )

        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = periods[position]

        // Default background first, so a recycled holder that showed a highlighted promotion does
        // not keep the promo background.
        holder.binding.container.background = ContextCompat.getDrawable(
            holder.binding.container.context,
            R.drawable.background_item_info_period_subscribe
        )

        model.promotionModel?.let {
            if (it.isHighlight) {
                holder.binding.container.background = ContextCompat.getDrawable(
                    holder.binding.container.context,
                    R.drawable.background_item_info_period_subscribe_promo
                )
            }
        }

        holder.binding.priceValue.text = model.priceMonth.toString()

        val selectText = holder.binding.selectValue.context.getString(
            R.string.periods_select_info_button,
            model.durationButton,
            FormatUtils.formatRubles(model.price)
        )
        // The semibold span covers the first occurrence of durationButton in the formatted text;
        // if it is found at index 7 and has 8 characters, the span runs from 7 up to 15, end
        // exclusive.
        val start = selectText.indexOf(model.durationButton, 0)
        val end = start + model.durationButton.length
        val spannable = SpannableString(selectText)
        val tfSemibold =
            Typeface.createFromAsset(holder.binding.economyValue.context.assets, "montserrat_semibold.ttf")
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        spannable.setSpan(CustomTypefaceSpan(tfSemibold), start, end, 33)

        holder.binding.selectValue.text = spannable

        // Enlarges economyText 2.31 times in bold, using its first occurrence in the formatted
        // string.
        if (!StringUtils.isNullOrEmpty(model.economyText)) {
            val economyText = holder.binding.economyValue.context.getString(
                R.string.periods_economy,
                model.economyTitle,
                model.economyText
            )
            val startEconomy = economyText.indexOf(model.economyText, 0)
            val endEconomy = startEconomy + model.economyText.length
            val spannableEconomy = SpannableString(economyText)
            val tfBold = Typeface.createFromAsset(holder.binding.economyValue.context.assets, "montserrat_bold.ttf")
            spannableEconomy.setSpan(CustomTypefaceSpan(tfBold), startEconomy, endEconomy, 33)
            spannableEconomy.setSpan(RelativeSizeSpan(2.31F), startEconomy, endEconomy, 33)

            holder.binding.economyValue.text = spannableEconomy
            holder.binding.economyValue.showView()
        } else {
            // Cleared as well as hidden, so a recycled row shows no stale economy text.
            holder.binding.economyValue.text = ""
            holder.binding.economyValue.hideView()
        }
    }

    override fun getItemCount(): Int = periods.size

    /**
     * Copies the caller's list into the adapter, redraws, then stores the expanded flag.
     */
    fun setPeriods(prices: List<PeriodsModel>, expanded: Boolean) {
        this.replaceItems(prices.toMutableList())
        this.expanded = expanded
    }
}
