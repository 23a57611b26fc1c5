/*
 * Returns the app settings from the API directly, with no caching or null check.
 */
package app.di.factory2

import android.content.Context
import api.ApiService
import com.renrevia.sklad.data.remote.dto.settings.SettingsAppDto
import app.basket2.UserPrefs

class SettingsRepository(private val context: Context, private val remoteService: ApiService) {

    private val storage = UserPrefs.getInstance()

    suspend fun getSettings(): SettingsAppDto {
        return remoteService.getSettings()
    }

}
