/*
 * Finds the user's city from the last stored location by passing its two coordinates to the
 * repository and mapping the returned DTO to a CityEntity. A missing location or a DTO that maps
 * to null both throw ResponseParseException.
 */
package app.di.factory

import app.basket2.UserPrefs
import app.di.factory2.CityRepository
import app.error2.ResponseParseException
import city.CityEntity
import city.fromDto
import domain.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class GetCityByLocationUseCase(
    private val cityRepository: CityRepository,
    dispatcher: CoroutineDispatcher,
) : UseCase.NoParamUseCase<CityEntity>(dispatcher) {

    private val appConfig = UserPrefs.getInstance()

    override suspend fun doExecute(): CityEntity {
        val location = appConfig.getLastKnownLocation() ?: throw ResponseParseException()
        val dto = cityRepository.getCityByLocation(location.first, location.second)
        return dto.fromDto() ?: throw ResponseParseException()
    }
}
