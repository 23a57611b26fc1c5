/*
 * Shows one partner action: its image, period, title and HTML description, a promo code area, and
 * a list of the other actions. The OrdersPresenter comes from the app's presenter component
 * through createPresenter, which gives it the parent fragment's router and the action id set by
 * newInstance. Presenter calls become visibility changes on the view binding. Taps and back
 * presses go back to the presenter, and the error views retry through onAttach.
 */
package app.partner

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.base.BaseFragment
import app.databinding.PartnerActionBinding
import app.model.PartnerAction
import app.orders.presenter.OrdersPresenter
import app.orders.presenter.OrdersView
import app.presenters.ActionsAdapter
import app.ui.setGone
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrInvisible
import app.ui.setVisibleOrInvisibleAlt
import app.util.FragmentUtils
import app.util.GlideHelper
import com.renrevia.sklad.AprilApp
import com.renrevia.sklad.R
import app.navigation.BackHandler
import app.navigation.RouterProvider as ExtendedRouterProvider
import snackbar.showCompactSnackbar
import snackbar.showSimpleSnackbar

class PartnerActionFragment : BaseFragment(), OrdersView, BackHandler {

    lateinit var binding: PartnerActionBinding
    lateinit var presenter: OrdersPresenter
    /**
     * Set only by newInstance and read once in createPresenter; when it stays null, the presenter
     * is never given an action id.
     */
    private var actionId: Long? = null
    /**
     * The lambda reads presenter only when a row is tapped, so building the adapter before the
     * lateinit presenter is set is fine.
     */
    private val actionsAdapter = ActionsAdapter { presenter.showOrderDetails(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with (view.findViewById<Toolbar>(R.id.toolbar)) {
            navigationIcon = ContextCompat.getDrawable(context, R.drawable.ic_baseline_arrow_back)
            FragmentUtils.attachToolbar(this@PartnerActionFragment, this)
            // The toolbar arrow makes the same presenter call as a system back press in
            // handleBack.
            setNavigationOnClickListener { presenter.onLoadStarted() }
        }
        with (binding) {
            anotherActionsRv.adapter = actionsAdapter
            // Needed so that links in the description text set from HTML in openOrderDetails
            // respond to taps.
            actionContentTv.movementMethod = LinkMovementMethod.getInstance()
        }
        setupClickListeners()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so onCreateView must run before anything else touches it; Android
        // calls it ahead of onViewCreated.
        binding = PartnerActionBinding.inflate(inflater)
        return binding.root
    }

    private fun setupClickListeners() = with (binding) {
        getPromoBtn.setOnClickListener { presenter.onRefresh() }
        // Copies the button's current text, which showMessage set to the promo code.
        promoCopyBtn.setOnClickListener {
            copyPromoCode(promoCopyBtn.text.toString())
        }
        // Goes through the activity's router, not the presenter's; if the activity is not a
        // RouterProvider, the tap does nothing.
        toAuthBtn.setOnClickListener {
            (activity as? ExtendedRouterProvider)?.router?.openScreen("screen_auth")
        }
        // Both error views retry the same way: onAttach resets the views and reloads the action
        // and the list.
        noInternetError.setOnClickListener { presenter.onAttach() }
        serverErrorView.setOnClickListener { presenter.onAttach() }
    }

    /**
     * Puts the code on the clipboard under the label "promo", then confirms with a snackbar.
     */
    private fun copyPromoCode(promoCode: String) {
        (requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("promo", promoCode))
        binding.root.showSimpleSnackbar(getString(R.string.partner_promocode_success), 0)
    }

    /**
     * Always consumes back; leaving the screen is left to the presenter.
     */
    override fun handleBack(): Boolean {
        presenter.onLoadStarted()
        return true
    }

    override fun hideEmptyState() = with(binding) {
        authInfoTv.setGone()
        toAuthBtn.setGone()
        promoCopyBtn.setGone()
        getPromoBtn.setVisibleOrInvisibleAlt()
    }

    /**
     * A received code is shown on the copy button and copied at once, with no further tap.
     */
    override fun showMessage(message: String) = with(binding) {
        getPromoBtn.setGone()
        authInfoTv.setGone()
        toAuthBtn.setGone()
        promoCopyBtn.text = message
        promoCopyBtn.setVisibleOrInvisibleAlt()
        copyPromoCode(message)
    }

    /**
     * The presenter passes true after a failed load that is not an AuthException and false on a
     * retry. This toggles serverErrorView and its animation.
     */
    override fun setProgressVisible(visible: Boolean) = with (binding) {
        if (visible) {
            actionContentWrapper.setVisibleOrGone()
            noInternetError.setVisibleOrGone()
            serverErrorView.setVisibleOrInvisible()
            serverErrorView.stopAnimation()
        } else {
            serverErrorView.setVisibleOrGone()
            serverErrorView.playAnimation()
        }
    }

    override fun openOrderDetails(action: PartnerAction) {
        GlideHelper.withContext(requireContext())
            .load(action.image)
            .placeholder(R.drawable.placeholder_discount_bg)
            .into(binding.actionIv)
        binding.actionPeriodTv.text = action.period
        binding.actionTitleTv.text = action.title
        binding.actionContentTv.text = Html.fromHtml(action.description)
    }

    override fun showError() = with(binding) {
        promoCopyBtn.setGone()
        getPromoBtn.setGone()
        authInfoTv.setVisibleOrInvisibleAlt()
        toAuthBtn.setVisibleOrInvisibleAlt()
    }

    /**
     * An empty list hides the "other actions" title and list instead of showing an empty list.
     */
    override fun showOrders(orders: List<PartnerAction>) {
        if (orders.isEmpty()) {
            binding.anotherActionsTitleTv.setGone()
            binding.anotherActionsRv.setGone()
        } else {
            actionsAdapter.submitActions(orders)
        }
    }

    /**
     * Drives noInternetError; the presenter passes true on an AuthException and false on a retry.
     */
    override fun setButtonsEnabled(enabled: Boolean) {
        if (enabled) {
            binding.actionContentWrapper.setVisibleOrGone()
            binding.serverErrorView.setVisibleOrGone()
            binding.noInternetError.setVisibleOrInvisible()
            binding.noInternetError.stopAnimation()
        } else {
            binding.noInternetError.setVisibleOrGone()
            binding.noInternetError.playAnimation()
        }
    }

    /**
     * Toggles the loading state: true while the action loads, false once it has loaded or failed.
     */
    override fun setEmptyVisible(visible: Boolean) {
        if (visible) {
            binding.actionContentWrapper.setVisibleOrGone()
            binding.actionLoadingProgress.setVisibleOrInvisible()
        } else {
            binding.actionContentWrapper.setVisibleOrInvisible()
            binding.actionLoadingProgress.setVisibleOrGone()
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding.getPromoBtn.setLoading(refreshing)
    }

    override fun showEmptyState() {
        binding.root.showCompactSnackbar(getString(R.string.partner_promocode_absent), 0)
    }

    /**
     * The parent fragment must be a RouterProvider; with no parent or another type, the cast
     * throws. The router is passed before the id, because the presenter's loading needs it.
     */
    fun createPresenter(): OrdersPresenter = AprilApp.getApplication().presenterComponent.partnerActionPresenter().apply {
        onFilterChanged((parentFragment as ExtendedRouterProvider).router)
        actionId?.let { setAction(it) }
    }

    companion object {
        /**
         * The id is kept in a field on the new instance and not put in the fragment's arguments.
         */
        fun newInstance(actionId: Long) = PartnerActionFragment().apply {
            this.actionId = actionId
        }
    }
}
