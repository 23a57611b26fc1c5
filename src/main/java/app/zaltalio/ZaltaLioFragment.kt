/*
 * Shows a screen where a phone number is typed into a masked field and sent on, with links to a
 * history list, a FAQ and an info sheet. The fragment forwards input and clicks to the Moxy
 * presenter and draws whatever the presenter asks for through the view methods: progress, submit
 * button state and snackbars. createPresenter builds the presenter and hands it the parent's
 * router and the optional message from the arguments. onViewCreated wires the listeners and the
 * mask, so the binding from onCreateView must already exist.
 */
package app.zaltalio

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseFragment
import app.databinding.FragmentZaltaLioBinding
import app.zaltalio.contract.ZaltaLioBasePresenter
import app.zaltalio.contract.ZaltaLioView
import ru.tinkoff.decoro.watchers.MaskFormatWatcher as MaskWatcher
import app.navigation.RouterProvider as ExtendedRouterProvider
import app.ui.setVisibleOrInvisible
import app.util.FormatUtils
import app.util.FragmentUtils
import com.renrevia.sklad.AprilApp
import com.renrevia.sklad.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.tinkoff.decoro.MaskImpl
import snackbar.showCompactSnackbar
import snackbar.showSimpleSnackbar
import snackbar.showSnackbar

class ZaltaLioFragment : BaseFragment(), ZaltaLioView {

    @InjectPresenter
    lateinit var presenter: ZaltaLioBasePresenter

    /**
     * Set in onCreateView, and every view access below goes through it, so none of these methods
     * may run before the view is created.
     */
    private lateinit var binding: FragmentZaltaLioBinding
    private lateinit var watcher: MaskWatcher

    /**
     * Both getters read the arguments on each access; with no arguments the message is null and
     * the back button stays hidden.
     */
    private val message: String? get() = arguments?.getString("arg_message")
    private val showBackButton: Boolean get() = arguments?.getBoolean("arg_show_back_button") ?: false

    companion object {
        /**
         * Both values are kept in the arguments, so a recreated screen has them too. They are read
         * later, in onCreatePresenter and setupClickListeners.
         */
        fun create(message: String?, showBackButton: Boolean) =
            ZaltaLioFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_message", message)
                    putBoolean("arg_show_back_button", showBackButton)
                }
            }
    }

    /**
     * Inflates with the fragment's own layoutInflater, not the passed one, and stores the binding
     * as a side effect before returning its root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = FragmentZaltaLioBinding.inflate(layoutInflater).apply { binding = this }.root

    @ProvidePresenter
    fun createPresenter(): ZaltaLioBasePresenter =
        AprilApp.getApplication().presenterComponent.zaltaLioPresenter.apply {
            // The parent fragment has to be a router provider; the cast throws if it is not, or if
            // there is no parent at all.
            setRouter((parentFragment as ExtendedRouterProvider).router)
            // A null message is skipped, so the presenter keeps its own null and shows no error
            // when it loads.
            message?.let { setMessage(it) }
        }


    private fun setupPhoneMask() {
        // A terminated mask takes no characters past its slots, and hiding the hardcoded head
        // keeps the fixed leading characters out of sight until the user starts typing.
        watcher = MaskWatcher(MaskImpl.createTerminated(FormatUtils.PHONE_MASK_SLOTS).apply {
            setHideHardcodedHead(true)
        }).also { it.installOn(binding.giftPhoneEt) }
        binding.giftPhoneEt.apply {
            inputType = InputType.TYPE_CLASS_PHONE
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Sends the digits without mask formatting together with the text as shown; the
                // presenter judges validity from the length of the first.
                override fun afterTextChanged(s: Editable?) {
                    presenter.onPhoneChanged(watcher.mask.toUnformattedString(), s.toString())
                }
            })
        }
    }

    private fun setupClickListeners() {
        // Without the flag the toolbar gets no icon and no navigation listener, and it is not
        // attached to the fragment.
        if (showBackButton) {
            binding.toolbar.navigationIcon =
                ContextCompat.getDrawable(binding.toolbar.context, R.drawable.ic_baseline_arrow_back)
            FragmentUtils.attachToolbar(this, binding.toolbar)
            binding.toolbar.setNavigationOnClickListener { presenter.onBackClick() }
        }
        binding.giftPhoneBtn.setOnClickListener { presenter.onPhoneButtonClick() }
        binding.zaltaLioHistoryTv.setOnClickListener { presenter.onCalleTecClick() }
        binding.zaltaLioFaqTv.setOnClickListener { presenter.onZaltaLioFaqClick() }
        binding.giftPhoneLabelTv.setOnClickListener { showInfoDialog() }
    }

    private fun showInfoDialog() {
        // Returns quietly when the fragment is detached and has no context.
        val ctx = context ?: return
        BottomSheetDialog(ctx, R.style.AppBottomSheetDialogTheme).apply {
            setContentView(R.layout.dialog_info)
            // The safe calls leave any view that is missing from the inflated layout untouched
            // instead of failing.
            findViewById<TextView>(R.id.title_dialog)?.text =
                getString(R.string.gift_subscription_info_title)
            findViewById<TextView>(R.id.description_dialog)?.text =
                getString(R.string.gift_subscription_info_descr)
            findViewById<ImageButton>(R.id.close_dialog)?.setOnClickListener { dismiss() }
        }.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so the base fragment's setup is done first; the mask is then installed
        // on the already inflated phone field.
        setupClickListeners()
        setupPhoneMask()
    }

    override fun showError(message: String) {
        binding.root.showSimpleSnackbar(message, 0)
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.giftPhoneBtn.isEnabled = enabled
    }

    override fun showProgress(show: Boolean) {
        binding.giftSubscribeProgressContainer.setVisibleOrInvisible(show)
    }

    override fun showInfo(message: String) {
        binding.root.showSnackbar(message, 0)
    }

    override fun showWarning(message: String) {
        binding.root.showCompactSnackbar(message, 0)
    }
}
