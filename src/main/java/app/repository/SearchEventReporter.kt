/*
 * Fills a search event with the saved city and user and sends it to the server in the background
 * without waiting for the result.
 */
package app.repository

import app.api2.SearchApi
import app.basket2.UserPrefs
import com.renrevia.sklad.data.remote.dto.search.SearchEvent
import io.reactivex.schedulers.Schedulers
import app.rx.ErrorHandlerCallback

/**
 * Handles [SearchEvent] reporting to server
 */
class SearchEventReporter(private val api: SearchApi) {

    private val session = UserPrefs.getInstance()

    fun report(event: SearchEvent) {
        // A city id of zero or below leaves cityId unset.
        session.getCity().id.run { if (this > 0) this else null }?.let { event.cityId = it }
        session.profileInfo.userId?.let { event.userId = it.toLong() }
        api.sendSearchEvent(event)
            .subscribeOn(Schedulers.io())
            .subscribe(ErrorHandlerCallback<Any>(null))
    }
}
