/*
 * Wraps an alert config in ConsumableValue and posts it to alerts.
 */
package dialog

import app.store.ConsumableValue
import app.ui.base.BaseViewModel

fun BaseViewModel.showAlert(config: AlertDialogConfig) {
    alerts.value = ConsumableValue(config)
}
