/*
 * Shows the current city name and passes taps on the city, landlord and vacancy views to the
 * callbacks wired up once in init.
 */
package app.watched

import androidx.recyclerview.widget.RecyclerView
import app.databinding.MainScreenCityBinding
import app.ui.setGone
import app.ui.setVisibleOrInvisible
import app.ui.setVisibleOrInvisibleAlt

class CityViewHolder(
    private val binding: MainScreenCityBinding,
    private val onCityClick: () -> Unit,
    private val onLandlordClick: () -> Unit,
    private val onVacancyClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.currentCity.setOnClickListener { onCityClick() }
        binding.landlordButton.setOnClickListener { onLandlordClick() }
        binding.vacancyButton.setOnClickListener { onVacancyClick() }
    }

    fun setCity(city: String) {
        // An empty name hides only the city label; the two buttons stay visible.
        if (city.isEmpty()) {
            binding.currentCity.setGone()
        } else {
            binding.currentCity.text = city
            binding.currentCity.setVisibleOrInvisibleAlt()
        }
    }
}
