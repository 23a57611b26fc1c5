/*
 * Looks up the stored retry delays for a phone number and returns them unchanged as a pair of Long
 * values.
 */
package login

import app.di.factory2.PhoneNumbersRepository
import domain.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class PhoneLimitUseCase(private val phoneNumberRepository: PhoneNumbersRepository, dispatcher: CoroutineDispatcher)
	: UseCase<String, Pair<Long, Long>>(dispatcher) {

	override suspend fun execute(parameters: String): Pair<Long, Long> {
		return phoneNumberRepository.getRetryDelays(parameters)
	}
}
