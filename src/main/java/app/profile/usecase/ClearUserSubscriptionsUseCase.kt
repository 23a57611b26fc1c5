package app.profile.usecase

import app.di.factory2.ProfileRepository
import domain.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Drops the push topics the user was subscribed to.
 */
class ClearUserSubscriptionsUseCase(
    private val profileRepository: ProfileRepository,
    dispatcher: CoroutineDispatcher
) : UseCase.NoParamUseCase<Unit>(dispatcher) {

    override suspend fun doExecute() = profileRepository.clearCookies()
}
