package app.partner

import app.orders.presenter.OrdersPresenter
import app.rx.adapters.ComponentRegistry
import com.renrevia.sklad.AprilApp

/*
 * The partner action screen reaches the registry and its presenter under other names than they are
 * declared with; these pass each name to the declared member.
 */

val AprilApp.presenterComponent: ComponentRegistry get() = repository
fun ComponentRegistry.partnerActionPresenter(): OrdersPresenter = ordersPresenter
