/*
 * Hosts the gift list screen and implements the OrdersView callbacks the presenter calls.
 * newInstance stores the list, and createPresenter hands that list and the parent fragment's
 * router to a new presenter. Cancel taps go from the adapter to presenter.showOrder, which calls
 * back into showOrder here to ask for confirmation. Only a confirmed dialog reaches
 * presenter.selectItem. Messages from the presenter appear as snackbars.
 */
package app.calleTec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.databinding.CalleTecFragmentBinding
import app.dto.GiftPeriod
import app.presenter.BasePresenter
import app.presenter.OrdersView
import app.util.DialogHelper
import app.util.attachToolbar
import app.util.setupBackButton
import com.renrevia.sklad.AprilApp
import com.renrevia.sklad.R
import app.navigation.BackHandler
import app.navigation.RouterProvider as ExtendedRouterProvider
import com.google.android.material.snackbar.Snackbar
import snackbar.showCompactSnackbar
import snackbar.showSimpleSnackbar

class CalleTecFragment : BaseFragment(), OrdersView, BackHandler {
    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: CalleTecFragmentBinding

    /**
     * Must be assigned before a cancel tap or back press uses it, or the lateinit access throws.
     */
    lateinit var presenter: BasePresenter

    /**
     * Taps go to the presenter, which calls showOrder on this fragment.
     */
    private val adapter: CalleTecAdapter = CalleTecAdapter { presenter.showOrder(it) }

    /**
     * Set only through newInstance; if null, createPresenter passes no list to the presenter.
     */
    private var history: List<GiftPeriod>? = null

    companion object {
        fun newInstance(historyArg: List<GiftPeriod>): CalleTecFragment = CalleTecFragment().apply {
            this.history = historyArg
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CalleTecFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachToolbar(binding.toolbar)
        setupBackButton(binding.toolbar)
        binding.calleTecList.adapter = adapter
    }

    /**
     * The cast throws if parentFragment is null or does not implement ExtendedRouterProvider.
     */
    fun createPresenter(): BasePresenter = AprilApp.getApplication().presenterComponent.createCalleTecPresenter().apply {
        history?.apply { showItems(this) }
        setLinkRouter((parentFragment as ExtendedRouterProvider).router)
    }

    override fun showText(message: String) {
        binding.root.showCompactSnackbar(message, Snackbar.LENGTH_LONG)
    }

    override fun showTitle(message: String) {
        binding.root.showSimpleSnackbar(message, Snackbar.LENGTH_LONG)
    }

    override fun showItems(history: List<GiftPeriod>) {
        adapter.setItems(history)
    }

    /**
     * A null phone returns before any dialog appears. A null id makes the confirm action do
     * nothing, and the negative action is null.
     */
    override fun showOrder(subscription: GiftPeriod) {
        DialogHelper.showDialog(
            requireContext(),
            getString(R.string.gift_subscription_cancel_title),
            getString(R.string.gift_subscription_cancel_first, subscription.phone ?: return),
            getString(R.string.gift_subscription_cancel_yes),
            getString(R.string.gift_subscription_cancel_no),
            { presenter.selectItem(subscription.id ?: return@showDialog) },
            null
        )
    }

    /**
     * Back is always consumed; presenter.refresh decides where to navigate.
     */
    override fun handleBack(): Boolean {
        presenter.refresh()
        return true
    }
}
