/*
 * Loads the city list, or the city for given coordinates, from the API, and stores the chosen city
 * in the user preferences singleton.
 */
package app.di.factory2

import android.content.Context
import api.ApiService
import city.CityEntity
import city.toCity
import app.dto.CityDto2
import app.error2.NetworkException
import app.basket2.UserPrefs

class CityRepository(private val context: Context, private val remoteService: ApiService) {

    private val settings = UserPrefs.getInstance()

    @Throws(NetworkException::class)
    suspend fun getCities(): List<CityDto2> {
        // A null reply from the API is turned into NetworkException, so callers get either a list
        // or that exception.
        return remoteService.getCities() ?: throw NetworkException()
    }

    @Throws(NetworkException::class)
    suspend fun getCityByLocation(lat: Double, lon: Double): CityDto2 {
        return remoteService.getCitiesByCoords(lat, lon) ?: throw NetworkException()
    }

    suspend fun saveCity(dto: CityEntity) {
        // The entity is converted with toCity before being stored.
        settings.setUserCity(toCity(dto))
    }

}
