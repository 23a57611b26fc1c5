package app.di.factory2

import app.rx.ErrorHandlerCallback
import com.renrevia.sklad.data.entity.Optional
import app.device.AppLaunchStats
import app.dto.AdResponse
import app.dto.EventBody
import io.reactivex.Single
import network.RemoteApi
import retrofit2.Response
import schedulers.SchedulerProvider
import app.util.ErrorHandler

class AdvertRepository(private val remoteService: RemoteApi) {
    // Advert id -> time in milliseconds until which the advert counts as recently shown.
    private val shownUntil = LinkedHashMap<Long, Long>()

    fun getAdvert(screen: String): Single<Optional<AdResponse>> {
        val countApp = AppLaunchStats.getRunAppCount()
        // Adverts still inside their timeout are excluded from the request; with none active the
        // parameter is null rather than an empty string.
        val excluded = activeAdvertIds().joinToString(",").ifEmpty { null }
        return remoteService.getAd(screen, countApp, excluded)
            .subscribeOn(SchedulerProvider.io())
            .map { Optional(ErrorHandler.unwrapBody(it)) }
    }

    fun showAdvert(advert: AdResponse) {
        // Marked before the event is posted, so the advert is excluded from the next request even
        // if posting fails.
        markShown(advert.id, advert.timeout)
        val event = EventBody(advert.id, AppLaunchStats.getRunAppCount(), "adShow")
        remoteService.postEvent(event)
            .subscribeOn(SchedulerProvider.io())
            .subscribe(ErrorHandlerCallback<Response<*>>(null).onResponse { onAdShown(it) })
    }

    // Ids of adverts whose display timeout has not expired yet.
    private fun activeAdvertIds(): List<Long> {
        val now = System.currentTimeMillis()
        val active = LinkedHashMap<Long, Long>()
        for ((k, v) in shownUntil) {
            if (v > now) {
                active[k] = v
            }
        }
        return active.keys.toList()
    }

    // The timeout is given in seconds.
    private fun markShown(id: Long, timeout: Long) {
        // Timeout 30 gives now + 30 000 ms; a zero or negative timeout is never active.
        shownUntil[id] = System.currentTimeMillis() + timeout * 1000L
    }

    private fun onAdShown(response: Response<*>) {
    }
}
