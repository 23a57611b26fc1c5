/*
 * Completes a phone login by confirming the code through the session repository, then fetching and
 * mapping the profile. It stores the profile in user preferences along with the saved city name,
 * and removes the phone from the stored numbers. These steps run in order, so a failing
 * confirmation or profile fetch throws before preferences or stored numbers change.
 */
package login

import android.content.Context
import app.basket2.UserPrefs
import app.error2.NetworkException
import app.mapper.ProfileMapper
import app.storelink.PendingEventSignal
import app.di.factory2.PhoneNumbersRepository
import app.di.factory2.ProfileRepository
import app.di.factory2.SessionRepository
import com.renrevia.sklad.data.entity.profile.ProfileInfo
import com.renrevia.sklad.data.entity.profile.ProfileInfoWithCity
import domain.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class ConfirmLoginUseCase(private val context: Context,
						  private val sessionRepository: SessionRepository,
						  private val phoneNumberRepository: PhoneNumbersRepository,
						  private val profileRepository: ProfileRepository,
						  dispatcher: CoroutineDispatcher)
	: UseCase<ConfirmLoginParams, ProfileInfo>(dispatcher) {

	private val preferences: UserPrefs = UserPrefs.getInstance()

	@Throws(NetworkException::class)
	override suspend fun execute(parameters: ConfirmLoginParams): ProfileInfo {
		sessionRepository.confirmLogin(parameters.phone, parameters.code, parameters.checkString)
		val responseProfileInfo = profileRepository.getProfileInfo()
		val profileInfo = ProfileMapper.fromProfileInfo(
			responseProfileInfo,
			ProfileInfoWithCity::class.java
		) as ProfileInfoWithCity
		// A pending-event flag is raised when the profile asks for it, before the profile is
		// saved.
		if (profileInfo.isNeedReteRequest) {
			PendingEventSignal.instance.markPending()
		}
		profileInfo.selectedCityName = preferences.city
		preferences.profileInfo = profileInfo
		phoneNumberRepository.removeNumber(parameters.phone)
		return profileInfo
	}
}
