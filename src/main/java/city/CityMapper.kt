/*
 * Converts cities between the storage entity, the City object and the network DTO, turning null
 * strings into empty ones on the way in.
 */
package city

import app.dto.CityDto2
import app.store.secondOrNull
import com.renrevia.sklad.data.entity.City

fun toCity(entity: CityEntity?): City? {
    if (entity == null) return null

    // Example: an entity with id 5 and hasPharmacies false maps to null, as does any entity with a
    // null id.
    return if (entity.id != null && entity.hasPharmacies) {
        City().apply {
            setId(entity.id)
            setName(entity.name)
            setShortName(entity.shortName)
            setRegionName(entity.regionName)
            setDistrictId(entity.districtId)
            setDistrictName(entity.districtName)
            // A null regionId skips the assignment, so City keeps whatever value it already had.
            entity.regionId?.let { regionId = it }
            setLatitude(entity.latitude)
            setLongitude(entity.longitude)
            setSlug(entity.slug)
            setAllowDelivery(entity.allowDelivery)
            setHasPharmacies(entity.hasPharmacies)
            setSelectedUserCity(entity.isSelectedUserCity)
        }
    } else {
        null
    }
}

/**
 * shortName and isSelectedUserCity are not read from City, so they take the entity defaults, empty
 * and false.
 */
fun City.toCityEntity(): CityEntity {
    return CityEntity(
        id = id,
        name = name.orEmpty(),
        regionName = regionName.orEmpty(),
        districtId = districtId,
        districtName = districtName.orEmpty(),
        regionId = regionId,
        latitude = latitude,
        longitude = longitude,
        slug = slug.orEmpty(),
        allowDelivery = isAllowDelivery,
        hasPharmacies = isHasPharmacies(),
    )
}

/**
 * Latitude is the first coordinate and longitude comes from secondOrNull. A null list gives null
 * for both. With no stored city, null == null marks a DTO with a null id as selected.
 */
fun CityDto2.fromDto(existingCityFromStorage: CityEntity? = null): CityEntity {
    return CityEntity(
        id = id,
        name = name.orEmpty(),
        regionName = regionName.orEmpty(),
        districtId = districtId,
        districtName = districtName.orEmpty(),
        regionId = regionId,
        latitude = coordinates?.firstOrNull(),
        longitude = coordinates?.secondOrNull(),
        slug = slug.orEmpty(),
        allowDelivery = allowDelivery == true,
        hasPharmacies = hasPharmacies == true,
        isSelectedUserCity = id == existingCityFromStorage?.id,
    )
}
