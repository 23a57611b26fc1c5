/*
 * Builds the city picker from the stored city, the app config and the repository's full city list.
 * Each city DTO is mapped together with the current city, and the top cities are looked up from
 * the configured IDs.
 */
package app.di.factory

import app.basket2.UserPrefs
import app.di.factory2.CityRepository
import app.di.factory2.ConfigRepository
import city.CityEntity
import city.fromDto
import city.toCityEntity
import city.CityPicker
import domain.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class GetListCitiesUseCase(
    private val cityRepository: CityRepository,
    private val paramsRepository: ConfigRepository,
    dispatcher: CoroutineDispatcher,
) : UseCase.NoParamUseCase<CityPicker>(dispatcher) {

    private val appConfig = UserPrefs.getInstance()

    override suspend fun doExecute(): CityPicker {
        val currentCity = appConfig.getStoredCity()?.toCityEntity()

        val appConfiguration = paramsRepository.getConfig()

        val cities =
            cityRepository.getCities().map { it -> it.fromDto(currentCity) }

        val topCities = mutableListOf<CityEntity>()
        // Top cities keep the order of topCitiesIDs. An ID with no matching city is skipped, and a
        // null config or ID list leaves the list empty.
        appConfiguration?.topCitiesIDs?.forEach { id ->
            cities.firstOrNull { it.id == id.toLong() } ?.let {city ->
                topCities.add(city)
            }
        }

        return CityPicker(
            citiesBasic = cities,
            citiesTop = topCities,
            citiesCount = appConfiguration?.citiesCount,
            regionsCount = appConfiguration?.regionsCount
        )
    }
}
