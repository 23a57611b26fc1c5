/*
 * Runs on the dispatcher handed to the base NoParamUseCase; doExecute fetches the profile,
 * converts it to the city-carrying type, fills in the device's city, saves it to preferences and
 * returns it.
 */
package app.profile.usecase

import app.basket2.UserPrefs
import app.di.factory2.ProfileRepository
import app.mapper.ProfileMapper
import com.renrevia.sklad.data.entity.profile.ProfileInfo
import com.renrevia.sklad.data.entity.profile.ProfileInfoWithCity
import domain.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Loads the profile from the server and stores it, keeping the city chosen on this device.
 */
class UpdateProfileInfoUseCase(
    private val profileRepository: ProfileRepository,
    dispatcher: CoroutineDispatcher
) : UseCase.NoParamUseCase<ProfileInfo>(dispatcher) {

    private val preferences: UserPrefs = UserPrefs.getInstance()

    override suspend fun doExecute(): ProfileInfo {
        // The cast throws ClassCastException if the mapper returns any other type.
        val profileInfo = ProfileMapper.fromProfileInfo(
            profileRepository.getProfileInfo(),
            ProfileInfoWithCity::class.java
        ) as ProfileInfoWithCity
        // Replaces whatever city the mapped profile holds with the one stored in preferences.
        profileInfo.selectedCityName = preferences.city
        preferences.profileInfo = profileInfo
        return profileInfo
    }
}
