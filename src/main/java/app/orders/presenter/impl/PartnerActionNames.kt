package app.orders.presenter.impl

import app.basket2.UserPrefs
import app.model.PartnerAction

/** The partner action's id, under the name the presenter reads it by. */
val PartnerAction.actionId: Long get() = id

/** Whether the user is signed in, under the name the presenter reads it by. */
val UserPrefs.hasSession: Boolean get() = hasSession()
