/*
 * Holds SearchCitiesUseCase's input: the query and the basic and top city lists.
 */
package app.di.factory

import city.CityEntity

data class SearchCity(
    val query: String,
    val citiesBasic: List<CityEntity>,
    val citiesTop: List<CityEntity>,
)
