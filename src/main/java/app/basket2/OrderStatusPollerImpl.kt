/*
 * Checks on a Timer thread, at once and then every POLLING_DELAY milliseconds, whether a
 * subscription has become active. On the first true answer, delivered on the main thread, it stops
 * the timer and calls success. startPolling cancels any earlier timer first, so only one timer
 * runs at a time.
 */
package app.basket2

import app.basket.BasketReplacementManager
import app.basket.SubscriptionLoader
import java.util.Timer
import java.util.TimerTask
import app.rx.RetryHandler
import io.reactivex.android.schedulers.AndroidSchedulers

class OrderStatusPollerImpl(
        private val orderUseCase: BasketReplacementManager,
        private val loyaltyProgramUseCase: SubscriptionLoader
) : OrderStatusPoller {

    companion object {
        private const val POLLING_DELAY = 5000
    }

    /**
     * Volatile because the Timer thread reads it in checkSubscription while callers replace or
     * clear it.
     */
    @Volatile
    private var timer: Timer? = null

    override fun startPolling(
            orderType: OrderType,
            success: () -> Unit
    ) {
        stopPolling()
        timer = Timer()
        timer?.schedule(
                PollingTask(orderType, this, success),
                0,
                POLLING_DELAY.toLong()
        )
    }

    override fun stopPolling() {
        timer?.cancel()
        timer = null
    }

    private class PollingTask(
            val orderType: OrderType,
            val poller: OrderStatusPollerImpl,
            val success: () -> Unit
    ) : TimerTask() {
        override fun run() {
            when (orderType) {
                OrderType.SUBSCRIPTION -> poller.checkSubscription(success)

                OrderType.ORDER -> TODO()
            }
        }
    }

    private fun checkSubscription(success: () -> Unit) {
        // The timer that issued this request; after a restart, a stop or an earlier success, timer
        // no longer matches and the answer is ignored, so success runs at most once per
        // startPolling.
        val owner = timer
        loyaltyProgramUseCase.hasActiveSubscription()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RetryHandler<Boolean>(null)
                        .onSuccess { isSual ->
                            if (isSual && owner != null && owner === timer) {
                                stopPolling()
                                success()
                            }
                        }
                )
    }
}
