/*
 * Shows the screen that confirms a gift and lets the user open their gift history. Its view model
 * gets the router in onCreate, and supplies the description text when listeners are set up. A tap
 * on the "more" button goes to the view model, which loads the gifts. The view model's two state
 * flows are collected while the view is at least STARTED: one drives a snackbar and the other
 * drives a progress view. The animation view is resumed, paused and cancelled along with the
 * fragment's lifecycle.
 */
package app.gift.success

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.FragmentGiftPeriodSuccessBinding
import di.AppInjector
import app.navigation.Router
import app.navigation.RouterProvider
import app.presenter3.PermissionFragment
import app.ui.setVisibleOrGone
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import snackbar.showCompactSnackbar

class GiftPeriodSuccessFragment : PermissionFragment<GiftPeriodSuccessViewModel, FragmentGiftPeriodSuccessBinding>(),
    RouterProvider {

    /**
     * The router comes from the parent fragment only when that parent implements RouterProvider,
     * and is null otherwise.
     */
    override fun getRouter(): Router? = (parentFragment as? RouterProvider)?.router

    private fun handleMoreClick(view: View) = viewModel.onMoreClick()

    override fun inflateBinding() =
        FragmentGiftPeriodSuccessBinding.inflate(layoutInflater)

    override fun injectDependencies() {
        AppInjector.getComponent().inject(this)
    }

    override fun getViewModelClass() = GiftPeriodSuccessViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When there is no router, setRouter is never called, so the view model cannot navigate
        // after a tap.
        getRouter()?.let(viewModel::setRouter)
    }


    override fun onResume() {
        super.onResume()
        getBinding().giftPeriodSuccessAv.resumeAnimation()
    }

    override fun onStop() {
        // The animation is cancelled on stop rather than only paused, so nothing keeps running
        // while the screen is hidden.
        getBinding().giftPeriodSuccessAv.cancelAnimation()
        super.onStop()
    }

    override fun onPause() {
        getBinding().giftPeriodSuccessAv.pauseAnimation()
        super.onPause()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // filterNotNull skips the flow's initial null, so no snackbar appears before an error has
        // been posted.
        val messageEvents = viewModel.phoneState.filterNotNull()
        val messageOwner = viewLifecycleOwner
        val state = Lifecycle.State.STARTED
        messageOwner.lifecycleScope.launch {
            // Collection restarts each time the view returns to STARTED, and a StateFlow replays
            // its current value to each new collector, so the same event reaches consumeWith again
            // after every restart.
            messageOwner.repeatOnLifecycle(state) {
                messageEvents.collect { event -> event.consumeWith { showSnackbar(it) } }
            }
        }
        val loadingEvents = viewModel.loadingState.filterNotNull()
        val loadingOwner = viewLifecycleOwner
        loadingOwner.lifecycleScope.launch {
            loadingOwner.repeatOnLifecycle(state) {
                loadingEvents.collect { event -> event.consumeWith { setProgressVisible(it) } }
            }
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        // getMessage reads the lateinit phone, so the view model's readArguments must have run
        // before this line.
        getBinding().giftPeriodSuccessDescriptionTv.text = viewModel.getMessage()
        getBinding().giftPeriodSuccessMoreBtn.setOnClickListener(::handleMoreClick)
    }

    private fun setProgressVisible(visible: Boolean) {
        getBinding().giftPeriodSuccessProgressView.setVisibleOrGone(visible)
    }

    private fun showSnackbar(message: String) {
        getBinding().root.showCompactSnackbar(message, 0)
    }
}
