/*
 * Groups basic and optional top city lists with optional city and region totals.
 */
package city

internal data class CityPicker(
    val citiesBasic: List<CityEntity>,
    val citiesTop: List<CityEntity>?,
    val citiesCount: Long?,
    val regionsCount: Long?,
)
