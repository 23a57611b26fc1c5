/*
 * Contract for starting a repeated status check that calls back on success, and for stopping it.
 */
package app.basket2

interface OrderStatusPoller {

    fun startPolling(
            orderType: OrderType,
            success: () -> Unit
    )

    fun stopPolling()
}
