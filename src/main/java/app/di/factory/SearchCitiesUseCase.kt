/*
 * Filters cities for a search. A null request gives an empty list and an empty query gives the top
 * cities. Any other query keeps the basic cities whose names contain it.
 */
package app.di.factory

import city.CityEntity
import domain.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import java.util.Locale

internal class SearchCitiesUseCase(dispatcher: CoroutineDispatcher) :
    UseCase<SearchCity?, List<CityEntity>>(dispatcher) {

    override suspend fun execute(param: SearchCity?): List<CityEntity> {
        val list = mutableListOf<CityEntity>()
        if (param != null) {
            if (param.query.isEmpty()) {
                list.addAll(param.citiesTop)
            } else {
                // Both sides are lowercased with the default locale, so "ber" matches "Berlin".
                param.citiesBasic.forEach { it ->
                    if (it.name.lowercase(Locale.getDefault())
                            .contains(param.query.lowercase(Locale.getDefault()))
                    ) list.add(it)
                }
            }
        }
        return list
    }

}
