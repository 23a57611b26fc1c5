package com.renrevia.sklad.april.ui.base.viewModel

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import e3.Event
import g2.RetryDialogConfig
import h2.DialogContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Базовая ViewModel
 */
abstract class BaseViewModel : ViewModel(), DefaultLifecycleObserver {

    //Диспатчер для выполнения блоков кода на основном потоке
    private val mainDispatcher = Dispatchers.Main.immediate

    //Диспатчер для выполнения блоков кода в потоке ввода-вывода
    private val ioDispatcher = Dispatchers.IO

    //Job для создания CoroutineScope
    private val job = Job()

    //CoroutineScope, необходимый для запуска корутин.
    protected val scope = CoroutineScope(mainDispatcher + job)

    //Flow с информацией для отображения/скрытия диалога
    val dialogFlow = MutableStateFlow<Event<DialogContent>?>(null)

    //Flow с информацией для отображения диалога с возможностью повтора
    val progressFlow = MutableStateFlow<Event<RetryDialogConfig?>>(Event(null))

    //Flow с информацией для отображения/скрытия блокировки и иконки загрузки
    val loadingFlow = MutableStateFlow<Event<Boolean>?>(null)

    /**
     * Cancelling the job cancels every coroutine started in scope, because scope was built on this
     * job. Work still running when the ViewModel is cleared is dropped instead of reaching a
     * screen that is gone.
     */
    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    /**
     * These lifecycle overrides only delegate to the defaults. Subclasses override them to react
     * to the lifecycle of the owner this ViewModel observes.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }
    /**
     * Чтение аргументов экрана, переопределяется наследниками
     */
    open fun readArguments(args: Bundle) {
    }

    /**
     * Вызывается при показе экрана, переопределяется наследниками
     */
    open fun onScreenShown() {
    }

    /**
     * Вызывается при скрытии экрана, переопределяется наследниками
     */
    open fun onScreenHidden() {
    }
}
