/*
 * Shows a list of cities in a RecyclerView, with every row using one layout chosen by the flag
 * passed to submitCities. submitCities replaces the stored list and redraws all rows.
 * getItemViewType then picks the layout, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills the row and wires a click that reports the city to onSelectCity. The list
 * and the flag are the adapter's only state, and both change only through submitCities.
 */
package app.city

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSearchCityStateBinding
import app.databinding.TopCityStateBinding
import app.ui.setVisibleOrGone
import city.CityEntity

class CityListAdapter(
    val onSelectCity: (CityEntity) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own list, refilled on each submit, so later changes to the caller's list
     * object do not reach the rows.
     */
    private val cities = mutableListOf<CityEntity>()
    private var showSelected = false

    @SuppressLint("NotifyDataSetChanged")
    fun submitCities(list: List<CityEntity>, selected : Boolean) {
        // The flag is set before notifyDataSetChanged so the rebind already uses the new row type.
        showSelected = selected
        cities.clear()
        cities.addAll(list)
        // Whole-list refresh with no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    inner class SelectedCityItemHolder(private val binding: TopCityStateBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(city: CityEntity) {
            // This runs on every bind, so the mark follows the city now bound rather than one
            // shown earlier in a recycled row.
            binding.selectedCity.setVisibleOrGone(city.isSelectedUserCity)
            binding.nameCity.text = city.name
            binding.root.setOnClickListener {
                onSelectCity(city)
            }
        }
    }


    inner class CityItemHolder(private val binding: ItemSearchCityStateBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(city: CityEntity) {
            binding.selectedCity.setVisibleOrGone(city.isSelectedUserCity)
            binding.cityName.text = city.name
            binding.regionName.text = city.location
            binding.root.setOnClickListener {
                onSelectCity(city)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class decides which bind runs; both read the same index in the list.
        when(holder) {
            is SelectedCityItemHolder -> {
                holder.bind(cities[position])
            }
            is CityItemHolder -> {
                holder.bind(cities[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_TOP_CITY falls through to the layout with a region line.
        when(viewType) {
            TYPE_TOP_CITY -> {
                val binding = TopCityStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return SelectedCityItemHolder(binding)
            }
            else -> {
                val binding = ItemSearchCityStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return CityItemHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int = cities.size

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type: with showSelected true each row is TYPE_CITY (name
        // and region), and with false each is TYPE_TOP_CITY (name only).
        return if(showSelected) TYPE_CITY else TYPE_TOP_CITY
    }

    companion object {
        private const val TYPE_TOP_CITY = 1
        private const val TYPE_CITY = 2
    }

}
