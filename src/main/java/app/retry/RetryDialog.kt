package app.retry

import app.store.ConsumableValue
import app.ui.base.BaseViewModel

/**
 * Hands a retry message to the screen of the view model, which shows it once.
 */
object RetryDialog {
    fun show(viewModel: BaseViewModel, config: RetryDialogConfig) {
        viewModel.dialogs.value = ConsumableValue(config)
    }
}
