/*
 * Shows the details of one purchase and serves as the passive view of a PurchasePresenter. Clicks,
 * lifecycle events and dialog choices go to the presenter, and the cancel button first asks for
 * confirmation. The presenter calls back through the PaymentView methods to set the title, button
 * states, list items and dialogs. It is taken from the application repository and seeded from the
 * fragment arguments: either a whole OrderInfo or a purchase id, as set by the two factory
 * methods. Card payment goes through the inherited startOrderPayment and startPeriodPayment, while
 * bank payment opens a deep link built from the order's QR URL.
 */
package app.orderpayment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragment.setFragmentResult
import app.navigation.BackHandler
import app.navigation.RouterProvider as ExtendedRouterProvider
import payment3.OrderPaymentActivity
import app.ui.openUrl
import app.ui.setGone
import app.ui.setVisible
import app.ui.setVisibleOrGone
import app.util.DialogHelper
import app.databinding.FragmentPurchaseInfoBinding
import com.renrevia.sklad.AprilApp
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.order.OrderInfo
import com.renrevia.sklad.data.entity.order.OrderPeriodInfo
import com.renrevia.sklad.data.entity.settings.QRBank
import com.renrevia.sklad.ui.basket.order.second_step.BankAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import payment2.PaymentView
import payment2.PurchasePresenter

class PurchaseFragment : OrderPaymentActivity(), PaymentView, BackHandler {
    /**
     * Takes the shared presenter from the application repository and gives it the parent
     * fragment's router. The parent must implement ExtendedRouterProvider or the cast throws. Each
     * argument that is present is then copied in, and a bundle holding both keys sets both. An id
     * of 0 is treated as absent, so newInstance(0) leaves the id unset.
     */
    fun createPresenter(): PurchasePresenter {
        val presenter = AprilApp.getApplication().repository.purchasePresenter
        presenter.setRouter((parentFragment as ExtendedRouterProvider).router)

        val args = arguments
        if (args != null) {
            val info = args.getSerializable("arg_purchase_info")
            if (info is OrderInfo) {
                presenter.setPurchaseInfo(info)
            }
            val id = args.getLong("arg_purchase_id", 0L)
            if (id != 0L) {
                presenter.setPurchaseId(id)
            }
        }

        return presenter
    }
    /**
     * Size in sp, used for the receipt sheet's two text buttons on low, medium and high density
     * screens only.
     */
    private val dialogTextSize = 12f
    /**
     * Must be assigned before any click, lifecycle callback or view call reads it; an earlier read
     * throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: PurchasePresenter
    lateinit var binding: FragmentPurchaseInfoBinding
    /**
     * Built together with the fragment, but the lambdas read presenter only when an item or the
     * receipts entry is clicked, so the lateinit field may still be unset here.
     */
    private val adapter = PurchaseAdapter({ presenter.onPurchaseItemClick(it) }) { presenter.onReceiptsClick() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; every view method below goes through this binding, so none
        // may run before onCreateView.
        binding = FragmentPurchaseInfoBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.purchaseInfoRv.adapter = adapter
        binding.purchaseBackIv.setOnClickListener { presenter.onBackClick() }
        binding.purchaseRepeatBtn.setOnClickListener { presenter.onRepeatClick() }
        binding.purchaseCancelBtn.setOnClickListener { showCancelOrderDialog() }
        binding.purchasePayBtn.setOnClickListener { presenter.onPayClick() }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStopped below, so the presenter works only while the fragment is started.
        presenter.onStarted()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStopped()
    }

    /**
     * Always reports back as consumed and leaves the navigation choice to the presenter.
     */
    override fun handleBack(): Boolean {
        presenter.onBackClick()
        return true
    }

    override fun setTitle(title: String) {
        binding.purchaseTitleTv.text = title
    }

    override fun setProgressVisible(visible: Boolean) = binding.progressWrapper.setVisibleOrGone(visible)

    override fun setRepeatButtonVisible(visible: Boolean) = binding.purchaseRepeatBtn.setVisibleOrGone(visible)

    override fun setCancelButtonVisible(visible: Boolean) = binding.purchaseCancelBtn.setVisibleOrGone(visible)

    override fun setPaymentItems(info: List<ReceiptItem>) = adapter.submitItems(info)

    override fun openUrl(url: String) = context.openUrl(url, null)

    /**
     * Unlike createPresenter, this takes the router from the hosting activity, so the activity
     * must implement ExtendedRouterProvider as well; the flag is passed as the data for
     * "screen_basket".
     */
    override fun setBasketScreenVisible(visible: Boolean) = (activity as ExtendedRouterProvider).router.openScreenWithData("screen_basket", visible)

    /**
     * When the pay button shows, the repeat and cancel buttons switch to the stroked accent
     * background with accent text; when it hides, they become filled accent with white text. A
     * null btnText keeps the pay button's current label.
     */
    override fun setPayButtonState(visible: Boolean, btnText: String?) {
        if (visible)
            with(binding) {
                purchasePayBtn.setVisible()
                if (btnText != null) purchasePayBtn.text = btnText
                purchaseRepeatBtn.setBackgroundResource(R.drawable.bg_rounded_10_accent_stroke)
                purchaseRepeatBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                purchaseCancelBtn.setBackgroundResource(R.drawable.bg_rounded_10_accent_stroke)
                purchaseCancelBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
            }
        else
            with(binding) {
                purchasePayBtn.setGone()
                purchaseRepeatBtn.setBackgroundResource(R.drawable.bg_rounded_10_accent)
                purchaseRepeatBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                purchaseCancelBtn.setBackgroundResource(R.drawable.bg_rounded_10_accent)
                purchaseCancelBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
    }

    /**
     * isOrder only picks the title and message pair; both cases share the yes/no labels, and only
     * the positive choice reaches onRepeatConfirmed.
     */
    override fun showRepeatDialog(isOrder: Boolean) {
        val title: String
        val message: String
        if (isOrder) {
            title = getString(R.string.purchase_order_repeate)
            message = getString(R.string.purchase_order_repeate_descr)
        } else {
            title = getString(R.string.purchase_repeate)
            message = getString(R.string.purchase_repeate_descr)
        }
        DialogHelper.showDialog(context, title, message, getString(R.string.purchase_repeate_yes), getString(R.string.purchase_repeate_no), DialogHelper.DialogCallback { presenter.onRepeatConfirmed() }, null)
    }

    override fun showNoBanksDialog() = DialogHelper.showSingleButtonDialog(activity, getString(R.string.warning), getString(R.string.banks_not_installed), getString(R.string.ok), null)

    override fun showBankPicker(banks: List<QRBank>, bestBanks: List<QRBank>) {
        // Returns silently if the fragment is detached, since the dialog needs a context.
        if (context == null) return
        val sheetDialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        sheetDialog.setContentView(R.layout.dialog_bank_select)
        sheetDialog.findViewById<RecyclerView>(R.id.bankRecycler)?.let {
            // Choosing a bank closes the sheet before the presenter gets the bank. The list is
            // filled from bestBanks.
            val bankAdapter = BankAdapter { bank ->
                sheetDialog.dismiss()
                presenter.onBankSelected(bank)
            }.apply { setBanks(bestBanks) }
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = bankAdapter
        }
        sheetDialog.findViewById<ImageButton>(R.id.close_dialog)?.setOnClickListener { sheetDialog.dismiss() }
        sheetDialog.show()
    }

    override fun openBankApp(bank: QRBank, order: OrderInfo) {
        if (context == null) return
        val url = Uri.parse(order.qrSberUrl.replace("https", bank.schema))
        val intent = Intent(Intent.ACTION_VIEW, url)
        // onBankOpened runs only if startActivity returns normally; no handler for the scheme
        // leads to the not-installed warning instead.
        try {
            startActivity(intent)
            presenter.onBankOpened()
        } catch (e: ActivityNotFoundException) {
            showBankNotInstalledDialog()
        }
    }

    /**
     * Both loaded-order and chosen-period results are handed straight to the inherited payment
     * flow.
     */
    override fun onPurchaseInfoLoaded(purchaseInfo: OrderInfo?) = startOrderPayment(purchaseInfo)

    override fun onOrderPeriodSelected(orderPeriodInfo: OrderPeriodInfo) = startPeriodPayment(orderPeriodInfo)

    override fun showDeliveryPayError() = DialogHelper.showSingleButtonDialog(activity, getString(R.string.warning), getString(R.string.select_delivery_pay_error), getString(R.string.ok), null)

    /**
     * Success from the inherited payment flow is passed back to the presenter; binding failures
     * are ignored.
     */
    override fun onPaymentSucceeded() = presenter.onPaymentSucceeded()

    override fun onBindingsPaymentFailed() {}

    override fun showOrderRepeatError() = DialogHelper.showSingleButtonDialog(activity, getString(R.string.error), getString(R.string.order_repeat_fail), getString(R.string.ok), null)

    override fun showReceipts(info: OrderInfo?) {
        val context = context
        // Nothing is shown when the fragment is detached, the info is null or it has no receipts
        // object.
        if (context == null || info == null) return
        val receipts = info.receipts ?: return
        val dialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
        dialog.setContentView(R.layout.dialog_online_receipts)
        // Open the sheet fully expanded once shown
        dialog.setOnShowListener {
            (it as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)?.apply {
                BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // Each lookup may return null, and every use below is null-safe, so a view missing from
        // the layout is just skipped.
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        val noReceiptView = dialog.findViewById<LinearLayout>(R.id.no_receipt_view)
        val dialogTitle = dialog.findViewById<TextView>(R.id.dialog_title)
        val title = dialog.findViewById<TextView>(R.id.title)
        val subtitle = dialog.findViewById<TextView>(R.id.subtitle)
        val feedbackButton = dialog.findViewById<TextView>(R.id.feedback_button)
        val closeButton = dialog.findViewById<TextView>(R.id.close_button)
        val closeDialogButton = dialog.findViewById<ImageButton>(R.id.close_dialog)

        val displayMetrics = resources.displayMetrics
        // Only exact matches shrink the text: 120, 160 and 240 dpi. Extra-high densities and
        // in-between values such as 260 keep the layout's size.
        val screenDensityDpi = displayMetrics.densityDpi
        // Smaller button text on low, medium and high density screens
        if (screenDensityDpi == DisplayMetrics.DENSITY_LOW ||
                screenDensityDpi == DisplayMetrics.DENSITY_MEDIUM ||
                screenDensityDpi == DisplayMetrics.DENSITY_HIGH) {
            feedbackButton?.textSize = dialogTextSize
            closeButton?.textSize = dialogTextSize
        }
        closeDialogButton?.setOnClickListener { dialog.dismiss() }
        feedbackButton?.setOnClickListener {
            dialog.dismiss()
            presenter.onFeedbackRequested()
        }
        closeButton?.setOnClickListener { dialog.dismiss() }
        // A non-empty list shows the titled receipt list with a close icon; an empty one shows the
        // no-receipt view with title, hint and an optional feedback button.
        if (receipts.data.isNotEmpty()) {
            dialogTitle?.text = receipts.title
            // The handler closes the sheet and then passes the chosen receipt id, possibly null,
            // to the presenter.
            val receiptsAdapter = ReceiptsAdapter(ReceiptClickHandler(dialog, this))
            receiptsAdapter.setItems(receipts.data)
            recyclerView?.layoutManager = LinearLayoutManager(context)
            recyclerView?.adapter = receiptsAdapter
            noReceiptView?.setGone()
            closeDialogButton?.setVisible()
            dialogTitle?.setVisible()
            recyclerView?.setVisible()
        } else {
            title?.text = receipts.title
            subtitle?.text = receipts.hint
            closeDialogButton?.setGone()
            dialogTitle?.setGone()
            recyclerView?.setGone()
            // The !! throws NullPointerException if showQuestionButton is null when the receipt
            // list is empty.
            feedbackButton?.setVisibleOrGone(receipts.showQuestionButton!!)
            noReceiptView?.setVisible()
        }

        dialog.show()
    }

    /**
     * Listeners registered for "purchase_update_result" get a bundle whose "purchase_update_flag"
     * is true.
     */
    override fun notifyPurchaseUpdated() = setFragmentResult("purchase_update_result", bundleOf("purchase_update_flag" to true))

    private fun showBankNotInstalledDialog() = DialogHelper.showSingleButtonDialog(activity, getString(R.string.warning), getString(R.string.select_bank_not_installed), getString(R.string.ok), null)

    /**
     * Only the confirming button carries a callback, which asks the presenter to cancel the order.
     */
    private fun showCancelOrderDialog() = DialogHelper.showDialog(context, getString(R.string.purchase_cancel_order), getString(R.string.cancel_order_alert), getString(R.string.purchase_cancel_yes), getString(R.string.purchase_cancel_no), DialogHelper.DialogCallback { presenter.onCancelOrder() }, null)

    /**
     * Holds the open sheet and the fragment so a receipt tap can close the sheet and reach the
     * fragment's presenter.
     */
    private class ReceiptClickHandler(private val dialog: BottomSheetDialog, private val fragment: PurchaseFragment) : ReceiptSelectionListener {
        override fun onReceiptSelected(receiptId: String?) {
            dialog.dismiss()
            fragment.presenter.onReceiptSelected(receiptId)
        }
    }

    companion object {
        /**
         * Stores only the id, boxed as a Serializable Long; createPresenter reads it back with
         * getLong.
         */
        fun newInstance(purchaseId: Long): PurchaseFragment {
            val fragment = PurchaseFragment()
            fragment.arguments = Bundle().apply { putSerializable("arg_purchase_id", purchaseId) }
            return fragment
        }

        /**
         * Stores only the full order; createPresenter passes it to the presenter only when it
         * reads back as an OrderInfo.
         */
        fun newInstanceWithOrder(purchaseInfo: OrderInfo): PurchaseFragment {
            val fragment = PurchaseFragment()
            fragment.arguments = Bundle().apply { putSerializable("arg_purchase_info", purchaseInfo) }
            return fragment
        }
    }
}
