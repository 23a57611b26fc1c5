/*
 * Returns the parameter response from the API as is, with no caching or null handling.
 */
package app.di.factory2

import android.content.Context
import api.ApiService
import app.dto.ParamResponse
import app.basket2.UserPrefs

class ConfigRepository(private val context: Context, private val remoteService: ApiService) {

    private val storage = UserPrefs.getInstance()

    suspend fun getConfig(): ParamResponse {
        return remoteService.getParams()
    }

}
