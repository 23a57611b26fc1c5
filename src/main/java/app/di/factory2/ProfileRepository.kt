/*
 * Fetches the user profile from the API and unsubscribes the device from the Firebase topics saved
 * in user preferences.
 */
package app.di.factory2

import android.content.Context
import api.ApiService
import com.renrevia.sklad.data.remote.dto.profile.ProfileInfoDto
import app.error2.NetworkException
import app.basket2.UserPrefs
import app.util.FirebaseTopicHelper

class ProfileRepository(private val context: Context, private val remoteService: ApiService) {

    private val storage = UserPrefs.getInstance()

    @Throws(NetworkException::class)
    suspend fun getProfileInfo(): ProfileInfoDto {
        // A null profile from the API becomes NetworkException.
        return remoteService.getProfile() ?: throw NetworkException()
    }

    fun clearCookies() {
        // With no saved topics nothing happens; the saved list itself is left unchanged.
        storage.subscriptions?.forEach { topic ->
            FirebaseTopicHelper.unsubscribeTopic(context, topic)
        }
    }

}
