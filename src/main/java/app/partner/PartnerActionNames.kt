package app.partner

import app.orders.presenter.OrdersPresenter
import app.rx.adapters.ComponentRegistry

/* The partner action screen reaches the registry's presenter under another name than it is declared with. */

fun ComponentRegistry.partnerActionPresenter(): OrdersPresenter = ordersPresenter
