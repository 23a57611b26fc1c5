/*
 * Holds a view binding and a lazily created view model for subclasses, and ties both to the view
 * lifecycle. onAttach injects dependencies before the factory is used. onCreateView inflates the
 * binding and starts onEnter. onViewCreated registers a layout listener, starts collecting alerts
 * and snackbar dialogs, and may pass arguments to the view model. The binding exists only between
 * onCreateView and onDestroyView, and getBinding throws outside that window. On each layout pass,
 * the layout listener writes whether the keyboard appears open into the view model's loading
 * value.
 */
package app.presenter3

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import factory.PresenterView
import app.store.ConsumableValue
import app.ui.base.BaseViewModel
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Фундамент для всех фрагментов. Здесь находятся повторяющиеся части, не касающиеся
 * бизнес-логики приложения. Например, инициализация view-модели, слушание view-модели, и.т.п.
 */
abstract class BaseFragment<VM : BaseViewModel, B : ViewBinding> : Fragment(),
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Must be set by injectDependencies before viewModel is first read, because createViewModel
     * hands it to ViewModelProvider.
     */
    lateinit var viewModelFactory: PresenterView<VM>

    private var binding: B? = null
    private var snackbar2: Snackbar? = null
    private var anchorView: View? = null
    /**
     * Created on first access, so reading it before viewModelFactory is assigned fails at that
     * point.
     */
    val viewModel by lazy {
        createViewModel()
    }

    abstract fun inflateBinding(): B?

    abstract fun injectDependencies()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Removed in onDestroyView before the binding is cleared, so the listener does not outlive
        // the view it was added to.
        getBinding().root.viewTreeObserver.addOnGlobalLayoutListener(this)
        observeViewModel()
        // Arguments reach the view model only when they carry a true reinitVM flag. onDestroyView
        // clears the bundle, so a recreated view does not apply them again.
        arguments?.takeIf { it.getBoolean("reinitVM") }
            ?.let {
                viewModel.readArguments(it)
            }
        viewModel.onExit()
        setupListeners()
    }

    override fun onAttach(context: Context) {
        // Runs before the superclass call so that viewModelFactory is ready before any later
        // lifecycle step can touch viewModel.
        injectDependencies()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = inflateBinding()
        // Launched in the view lifecycle scope, so onEnter runs for each newly created view and is
        // cancelled when that view is destroyed.
        doInScopeCreated { viewModel.onEnter() }
        return getBinding().root
    }

    override fun onDestroyView() {
        getBinding().root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        dismissSnackbar()
        arguments?.clear()
        binding = null
        super.onDestroyView()
    }

    fun getBinding(): B {
        return binding
            ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")
    }


    fun dismissSnackbar() {
        snackbar2?.dismiss()
        snackbar2 = null
    }

    open fun setupListeners() {

    }

    protected open fun observeViewModel() {
        // The cast requires the view model to also implement LifecycleObserver; otherwise it
        // throws ClassCastException.
        lifecycle.addObserver(viewModel as LifecycleObserver)
        val alerts = viewModel.alerts.filterNotNull()
        val alertsOwner = viewLifecycleOwner
        alertsOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. consumeWith supplies the
            // wrapped factory, and nothing is shown when the fragment has no context.
            alertsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                alerts.collect {
                    it.consumeWith { factory ->
                        context?.let { ctx ->
                            factory?.create(ctx)?.show()
                        }
                    }
                }
            }
        }


        val dialogs = viewModel.dialogs
        val dialogsOwner = viewLifecycleOwner
        dialogsOwner.lifecycleScope.launch {
            dialogsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dialogs.collect {
                    // A consumed factory builds a snackbar on the binding root, anchors it, and
                    // stores it for dismissSnackbar. A value that yields nothing dismisses the
                    // current snackbar but leaves the stored reference in place.
                    it.consume()?.let { factory ->
                        factory.make(getBinding().root)
                            .also { snackbar ->
                                if (!snackbar.isShown) {
                                    snackbar.show()
                                }
                                snackbar.setAnchorView(getAnchorView())
                                snackbar2 = snackbar
                            }
                    } ?: let {
                        snackbar2?.dismiss()
                    }
                }
            }
        }
    }

    protected fun doInScopeCreated(action: suspend () -> Unit) {
        doInScopeRepeated(Lifecycle.State.CREATED, action)
    }

    protected fun doInScopeRepeated(
        state: Lifecycle.State,
        action: suspend () -> Unit
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                action()
            }
        }
    }

    open fun getAnchorView(): View? {
        return anchorView
    }

    /**
     * Example: a root height of 2000 and a visible frame bottom of 1200 give a difference of 800,
     * which exceeds 300, so the keyboard is treated as visible.
     */
    override fun onGlobalLayout() {
        val content = findContentView() ?: return
        val viewRootHeight = content.rootView.height
        val rect = Rect()
        findContentView()?.getWindowVisibleDisplayFrame(rect)
        val isImeVisible = (viewRootHeight - rect.bottom) > 300
        val currentValue = viewModel.loading.value
        // Writes only when the boolean changes, so repeated layout passes do not emit a new
        // ConsumableValue each time.
        if (currentValue == null || currentValue.peek() != isImeVisible) {
            viewModel.loading.value = ConsumableValue(isImeVisible)
        }
    }

    private fun findContentView(): View? {
        return activity?.findViewById<View>(android.R.id.content)
    }

    protected open fun createViewModel(): VM {
        // Scoped to this fragment, so the same instance comes back across configuration changes
        // for as long as the fragment lives.
        return ViewModelProvider(this, viewModelFactory)[getViewModelClass()]
    }

    abstract fun getViewModelClass(): Class<VM>

    companion object
}
