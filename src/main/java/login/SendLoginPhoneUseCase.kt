/*
 * Sends a login phone number unless its stored retry delay is still running, then records the
 * server's new timeouts for that number. The first retry delay gates sending: any positive value
 * throws RateLimitException instead of calling the server.
 */
package login

import android.content.Context
import app.di.factory2.PhoneNumbersRepository
import app.di.factory2.SessionRepository
import app.dto.LoginResponse
import app.error2.NetworkException
import errors.RateLimitException
import app.store.TimeConverter
import domain.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

class SendLoginPhoneUseCase(private val context: Context,
							private val sessionRepository: SessionRepository,
							private val phoneNumberRepository: PhoneNumbersRepository,
							dispatcher: CoroutineDispatcher)
	: UseCase<String, LoginResponse>(dispatcher)
{
	companion object {
		private const val DELTA_REQUESTS_TIMEOUT = 2L
	}

	@Throws(NetworkException::class, RateLimitException::class)
	override suspend fun execute(parameters: String): LoginResponse {
		val delays = phoneNumberRepository.getRetryDelays(parameters)
		val timeout = delays.first
		if (timeout > 0) {
			throw RateLimitException(timeout)
		}
		else {
			val response = sessionRepository.sendLoginPhone(parameters)
			// Each server timeout goes through TimeConverter.toMillisOrZero and then has
			// DELTA_REQUESTS_TIMEOUT (2) added before it is stored, so each stored value is 2
			// above the converted one.
			phoneNumberRepository.updateTimeouts(
				parameters,
				TimeConverter.toMillisOrZero(response.timeout) + DELTA_REQUESTS_TIMEOUT,
				TimeConverter.toMillisOrZero(response.confirmationTimeout) + DELTA_REQUESTS_TIMEOUT
			)
			return response
		}
	}
}
