/*
 * Binds promo-set summaries into rows, each holding a nested ProductAdapter list, price texts and
 * basket buttons. Basket presses and availability taps report the row position to constructor
 * callbacks, while product taps inside a set report the product id. The basket controls follow the
 * row's ItemState, stored in extraInfo. setPromoState on the adapter writes a new state and
 * rebinds just that row, which runs the state switch again.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IncludePromoSetBinding
import app.dto.BasketSummary
import app.dto.ItemState
import app.model.PromoItem
import app.ui.getFormattedAppString
import app.ui.setGone
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrInvisible
import app.ui.show
import com.renrevia.sklad.R

class PromoSetAdapter(
    val onProductClick: (Long) -> Unit,
    val onAddBasketClick: (Int) -> Unit,
    val onAvailabilityClick: (Int) -> Unit
) : RecyclerView.Adapter<PromoSetAdapter.PromoSetViewHolder>() {

    /**
     * Each holder creates its nested adapter and click listeners once, at construction, and reuses
     * them across binds.
     */
    inner class PromoSetViewHolder(val binding: IncludePromoSetBinding) : RecyclerView.ViewHolder(binding.root) {

        // Адаптер для списка товаров внутри набора
        private val productsAdapter = ProductAdapter(::onProductClickFromSet)

        /**
         * ADDED shows and enables the more button. DISABLED shows both buttons disabled. PROGRESS
         * shows the progress view and disables both buttons. Any other value, including null,
         * shows and enables the main button.
         */
        private fun setPromoState(state: ItemState?) {
            when (state) {
                ItemState.ADDED -> {
                    binding.promoBasketProgress.setVisibleOrInvisible()
                    binding.promoBasketBtn.setVisibleOrInvisible()
                    binding.promoBasketMoreBtn.show()
                    binding.promoBasketMoreBtn.isEnabled = true
                }

                ItemState.DISABLED -> {
                    binding.promoBasketProgress.setVisibleOrInvisible()
                    binding.promoBasketBtn.isEnabled = false
                    binding.promoBasketMoreBtn.isEnabled = false
                    binding.promoBasketBtn.show()
                    binding.promoBasketMoreBtn.show()
                }

                ItemState.PROGRESS -> {
                    binding.promoBasketBtn.isEnabled = false
                    binding.promoBasketMoreBtn.isEnabled = false
                    binding.promoBasketProgress.show()
                    binding.promoBasketMoreBtn.show()
                }

                else -> { // остальные состояния и null
                    binding.promoBasketBtn.isEnabled = true
                    binding.promoBasketBtn.show()
                    binding.promoBasketProgress.setVisibleOrInvisible()
                    binding.promoBasketMoreBtn.setVisibleOrInvisible()
                }
            }
        }

        /**
         * Sets every text and the profit visibility from the summary, so a recycled holder carries
         * over none of these from its previous set.
         */
        fun setPromoSet(promoSet: BasketSummary) {
           setPromoState(promoSet.extraInfo)

            // Список товаров набора
            binding.promoSetRv.adapter = productsAdapter
            productsAdapter.setProducts(promoSet.toPromoItems())

            // Скрываем шапку набора
            binding.promoSetTitle.setGone()
            binding.promoSetName.setGone()
            binding.promoSetCountTv.setGone()
            binding.promoSetCountArrowIv.setGone()

            // Кол-во аптек
            binding.promoAvailableCountTv.text =
                getFormattedAppString(
                    R.string.promo_available_count,
                    promoSet.pharmaciesCount
                )

            // Цена со скидкой
            binding.promoActionPriceTv.text =
                getFormattedAppString(R.string.promo_set_price, promoSet.sumDiscount)

            // Обычная цена
            binding.promoNormalPriceTv.text =
                getFormattedAppString(R.string.promo_set_price, promoSet.sumStandart)

            // Прибыль
            binding.promoProfitTv.setVisibleOrGone(!promoSet.isBenefitEmpty())
            binding.promoProfitTv.text =
                getFormattedAppString(R.string.promo_set_profit, promoSet.sumBenefit)
        }

        /**
         * Both basket buttons are disabled at once, so further presses do nothing until a new
         * state is bound through setPromoState.
         */
        private fun onAddBasketPressed() {
            binding.promoBasketBtn.isEnabled = false
            binding.promoBasketMoreBtn.isEnabled = false
            val position = adapterPosition
            onAddBasketClick(position)
        }

        private fun onAvailabilityPressed() {
            val position = adapterPosition
            onAvailabilityClick(position)
        }

        // Вызов клика по конкретному товару внутри набора
        private fun onProductClickFromSet(promoItem: PromoItem) {
            onProductClick(promoItem.productId)
        }

        /**
         * Both basket buttons share one handler, and three views share the availability handler.
         */
        init {
            binding.promoAvailableTv.setOnClickListener { onAvailabilityPressed() }
            binding.promoAvailableMapIv.setOnClickListener { onAvailabilityPressed() }
            binding.promoAvailableCountTv.setOnClickListener { onAvailabilityPressed() }
            binding.promoBasketBtn.setOnClickListener { onAddBasketPressed() }
            binding.promoBasketMoreBtn.setOnClickListener { onAddBasketPressed() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoSetViewHolder {
        val binding = IncludePromoSetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PromoSetViewHolder(binding)
    }

    override fun getItemCount(): Int = promoSets.size

    override fun onBindViewHolder(holder: PromoSetViewHolder, position: Int) {
        holder.setPromoSet(promoSets[position])
    }

    /**
     * Backing list; setPromoSets copies the given items in and redraws all rows.
     */
    private val promoSets = mutableListOf<BasketSummary>()

    fun setPromoSets(promoSets: List<BasketSummary>) {
        this.promoSets.clear()
        this.promoSets.addAll(promoSets)
        notifyDataSetChanged()
    }

    /**
     * Changes the stored summary's extraInfo in place, then rebinds only that row, which runs the
     * holder's state switch with the new value. The position must lie within promoSets, or the
     * list access throws.
     */
    fun setPromoState(position: Int, state: ItemState) {
        promoSets[position].extraInfo = state
        notifyItemChanged(position)
    }
}
