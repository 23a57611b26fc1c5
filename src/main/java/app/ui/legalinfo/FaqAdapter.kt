/*
 * Shows a list of FaqDto rows, each with its question as text and an icon picked from its slug.
 * The list is replaced wholesale through setItems. Each holder gets its click listener once, when
 * it is created. A tap reports only the row position to the constructor callback, so the caller
 * must look the item up.
 */
package app.ui.legalinfo

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LegalInfoItemBinding
import app.ui.getLayoutInflaterFromView
import com.renrevia.sklad.R
import com.renrevia.sklad.data.remote.dto.FaqDto

class FaqAdapter(
    private val onFaqClick: (Int) -> Unit
) : RecyclerView.Adapter<FaqAdapter.ViewHolder>() {

    /**
     * Starts empty, so no rows are shown until setItems is called.
     */
    private var items: List<FaqDto> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(value: List<FaqDto>) {
        items = value
        // The whole list is swapped, so every row is rebound instead of being diffed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        LegalInfoItemBinding.inflate(parent.getLayoutInflaterFromView(), parent, false)
            .let { ViewHolder(it) }
            .also { holder ->
                holder.binding.root.setOnClickListener { handleItemClick(holder, it) }
            }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            name.text = item.question
            // A null slug skips setImageResource entirely, and any slug not listed below gets the
            // placeholder drawable.
            item.slug?.let { slug ->
                icon.setImageResource(
                    when (slug) {
                        "publichnaya_oferta" -> R.drawable.publichnaya_oferta
                        "distance_sale" -> R.drawable.distance_sale
                        "sout" -> R.drawable.sout
                        "politika_konfidencialnosti" -> R.drawable.politika_konfidencialnosti
                        "pravila_primeneniya_rekomendatelnyh_tehnologij" -> R.drawable.pravila_primeneniya_rekomendatelnyh_tehnologij
                        "polzovatelskoe_soglashenie" -> R.drawable.polzovatelskoe_soglashenie
                        "politika_obrabotki_personalnyh_dannyh" -> R.drawable.politika_obrabotki_personalnyh_dannyh
                        "soglasie_na_obrabotku_personalnyh_dannyh" -> R.drawable.soglasie_na_obrabotku_personalnyh_dannyh
                        else -> R.drawable.ic_legal_info_placeholder
                    }
                )
            }
        }
    }

    private fun handleItemClick(
        holder: ViewHolder,
        view: View
    ) {
        onFaqClick(holder.adapterPosition)
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(val binding: LegalInfoItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
