package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Builds a screen's view model from its provider.
 */
class PresenterView<VM : ViewModel>(private val provider: Provider<VM>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(provider.get())!!
}
