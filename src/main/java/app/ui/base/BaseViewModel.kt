/*
 * Base view model that owns a coroutine scope tied to its lifetime, exposes alert, retry-dialog
 * and loading flows for the UI to observe, and offers empty lifecycle hooks for subclasses to
 * override.
 */
package app.ui.base

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import app.retry.RetryDialogConfig
import app.store.ConsumableValue
import dialog.DialogFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

abstract class BaseViewModel : ViewModel(), DefaultLifecycleObserver {
    private val mainDispatcher = Dispatchers.Main.immediate
    private val ioDispatcher = Dispatchers.IO
    private var dispatchersJob = Job()
    /**
     * The scope runs on the main thread, immediately when already there; cancelling dispatchersJob
     * in onCleared stops every coroutine launched in it.
     */
    protected var scope: CoroutineScope = CoroutineScope(mainDispatcher + dispatchersJob)
        private set

    val alerts = MutableStateFlow<ConsumableValue<DialogFactory>?>(null)
    /**
     * Unlike alerts and loading, this flow starts with a non-null wrapper holding null.
     */
    val dialogs = MutableStateFlow(ConsumableValue<RetryDialogConfig?>(null))
    val loading = MutableStateFlow<ConsumableValue<Boolean>?>(null)

    open fun readArguments(args: Bundle) = Unit
    open fun onEnter() = Unit
    open fun onExit() = Unit

    override fun onCleared() {
        super.onCleared()
        dispatchersJob.cancel()
    }
}
