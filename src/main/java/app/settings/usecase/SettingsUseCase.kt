/*
 * Loads settings from the repository and maps them with BankSettingsMapper into SettingsInfo. When
 * the mapping yields a value, its legalInformationMobile text is saved as the agreement text in
 * the user preferences, read once when the use case is built, before the result is returned.
 */
package app.settings.usecase

import com.renrevia.sklad.data.entity.settings.SettingsInfo
import app.basket2.UserPrefs
import app.mapper.BankSettingsMapper
import app.di.factory2.SettingsRepository
import domain.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class SettingsUseCase(
    private val settingsRepository: SettingsRepository,
    dispatcher: CoroutineDispatcher
) : UseCase.NoParamUseCase<SettingsInfo>(dispatcher) {

    private val preferences = UserPrefs.getInstance()

    override suspend fun doExecute(): SettingsInfo {
        val profileDto = settingsRepository.getSettings()
        val profile = BankSettingsMapper.toSettingsInfo(profileDto)
        profile?.let { settings -> preferences.setAgreementText(settings.legalInformationMobile) }
        return profile
    }
}
