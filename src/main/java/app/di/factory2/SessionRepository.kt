/*
 * Runs the two-step phone login against one createSession endpoint. It first sends the phone
 * alone, then sends the phone with a code or confirm token and saves the returned token in the
 * session store.
 */
package app.di.factory2

import api.ApiService
import app.dto.LoginRequest
import app.dto.LoginResponse
import app.error2.NetworkException
import app.basket2.UserPrefs

class SessionRepository(private val remoteService: ApiService) {

    private val storage = UserPrefs.getInstance()

    @Throws(NetworkException::class)
    suspend fun confirmLogin(phone: String, code: String?, confirmToken: String?): Boolean {
        // An unparsable phone is rejected with NetworkException.
        var phoneNumber = 0L
        try {
            // "12a" throws NumberFormatException here, which is rethrown as NetworkException.
            phoneNumber = phone.toLong()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            throw NetworkException()
        }

        val response = remoteService
            .createSession(LoginRequest(phoneNumber, code, confirmToken)) ?: throw NetworkException()
        // The result is always true; every failure throws instead.
        storage.setSession(response.token)
        return true
    }

    @Throws(NetworkException::class)
    suspend fun sendLoginPhone(phone: String): LoginResponse {
        // An unparsable phone is rejected with NetworkException.
        var phoneNumber = 0L
        try {
            phoneNumber = phone.toLong()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            throw NetworkException()
        }

        // The same endpoint is called with only the number, and the response is returned without
        // saving any token.
        return remoteService
            .createSession(LoginRequest(phoneNumber)) ?: throw NetworkException()
    }

}
