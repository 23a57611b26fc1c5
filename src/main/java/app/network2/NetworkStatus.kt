package app.network2

import flow.MutableValue
import flow.MutableValues

object NetworkStatus {

    /**
     * Starts false, so it reads offline until updateState() or onAvailable() runs.
     */
    val state: MutableValue<Boolean> = MutableValues.create(false)
}
