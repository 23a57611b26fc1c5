/*
 * Turns the stored per-phone request times into remaining wait times in seconds, and deletes or
 * updates those stored times.
 */
package app.di.factory2

import app.pelsalin.PhoneNumberStore
import java.util.concurrent.TimeUnit

class PhoneNumbersRepository(private val phoneNumbersDao: PhoneNumberStore) {

    // Seconds left until a new code and a new auth method may be requested.
    fun getRetryDelays(number: String): Pair<Long, Long> {
        val entry = phoneNumbersDao.findByPhone(number)
        if (entry != null) {
            val now = System.currentTimeMillis()
            // The stored times are epoch milliseconds, so 2500 ms ahead of now truncates to 2 s,
            // and a time already past gives 0.
            val nextCodeRequest: Long =
                if (entry.timeNextCodeRequest - now > 0) TimeUnit.MILLISECONDS
                    .toSeconds(entry.timeNextCodeRequest - now) else 0
            val nextAuthRequest: Long =
                if (entry.timeNextAuthMethodRequest - now > 0) TimeUnit.MILLISECONDS
                    .toSeconds(entry.timeNextAuthMethodRequest - now) else 0
            return Pair(nextCodeRequest, nextAuthRequest)
        }
        // An unknown number has no waits.
        return Pair(0L, 0L)
    }

    fun removeNumber(number: String) {
        phoneNumbersDao.deleteByPhone(number)
    }

    /**
     * The times should be absolute epoch milliseconds, since getRetryDelays subtracts the current
     * time from them.
     */
    fun updateTimeouts(number: String, nextCodeRequestTime: Long, nextAuthRequestTime: Long) {
        phoneNumbersDao.updateRequestTimes(number, nextCodeRequestTime, nextAuthRequestTime)
    }

}
