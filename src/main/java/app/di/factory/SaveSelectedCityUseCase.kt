/*
 * Forwards the chosen CityEntity to the repository's saveCity and returns Unit. The dispatcher is
 * only handed on to the UseCase base class.
 */
package app.di.factory

import app.di.factory2.CityRepository
import city.CityEntity
import domain.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

internal class SaveSelectedCityUseCase(
    private val cityRepository: CityRepository,
    dispatcher: CoroutineDispatcher,
) : UseCase<CityEntity, Unit>(dispatcher) {
    override suspend fun execute(param: CityEntity) {
        cityRepository.saveCity(param)
    }
}
