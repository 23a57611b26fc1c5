/*
 * Shows loyalty program details: a price list with two tabs, and a FAQ list, each with its own
 * error view. The FaqView callbacks switch each list with its error view and pass data to
 * PeriodsAdapter and FaqAdapter, while clicks are forwarded to the presenter. Order matters:
 * onCreateView assigns binding, then onViewCreated wires the listeners and lists. The presenter
 * must be assigned before any click or back press, because both lateinit fields throw when read
 * unassigned.
 */
package com.renrevia.sklad.april.ui.loyalty.more

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import moxy.MvpAppCompatFragment
import com.renrevia.sklad.AprilApp
import com.renrevia.sklad.R
import com.renrevia.sklad.april.ui.activity.GlobalActivity
import com.renrevia.sklad.data.entity.PeriodsModel
import com.renrevia.sklad.data.entity.QuestionInfo
import app.navigation.BackHandler
import app.navigation.RouterProvider as ExtendedRouterProvider
import app.databinding.FragmentInfoLoyaltyProgramMoreBinding
import faq.FaqAdapter
import app.faq.BasePresenter
import app.faq.FaqView
import app.loyalty.PeriodsAdapter
import app.subscription.SubscriptionPeriod
import ui.setGone
import ui.setVisible
import ui.setVisibleOrGone
import app.util.DialogHelper
import app.util.FragmentUtils

class InfoLoyaltyProgramMoreFragment : MvpAppCompatFragment(), FaqView,
    BackHandler {

    /**
     * Receives the lists from both showSubscriptions and showPeriods, along with a flag whose
     * value differs between the two callers.
     */
    private var priceAdapter = PeriodsAdapter()

    private var faqAdapter = FaqAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun showProgress(isVisible: Boolean) {
        binding.progress.setVisibleOrGone(isVisible)
    }

    /**
     * Hides the FAQ list behind faqError while loading. showFaqError runs the same steps and
     * differs only in the view type it passes, so one view serves both cases.
     */
    override fun showFaqLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.faqRv.setGone()
            binding.faqError.setViewType(0)
            binding.faqError.setVisible()
            binding.faqError.stopAnimation()
        } else {
            binding.faqError.playAnimation()
            binding.faqError.setGone()
            binding.faqRv.setVisible()
        }
    }

    /**
     * Sets the view type before the branch and toggles visibility with one call, and the benefits
     * text hides together with the price list. For example, isLoading true shows priceError and
     * hides priceRv and periodDurationBenefitsTv.
     */
    override fun showPriceLoading(isLoading: Boolean) {
        binding.priceError.setViewType(1)
        binding.priceError.setVisibleOrGone(isLoading)
        if (isLoading) {
            binding.priceError.stopAnimation()
        } else {
            binding.priceError.playAnimation()
        }
        binding.priceRv.setVisibleOrGone(!isLoading)
        binding.periodDurationBenefitsTv.setVisibleOrGone(!isLoading)
    }

    /**
     * Takes the presenter from the app repository and gives it the router of the parent fragment.
     * The cast throws if the parent fragment is null or does not implement the router provider.
     */
    fun createPresenter(): BasePresenter {
        val presenter: BasePresenter = AprilApp.getInstance().repository.provideInfoLoyaltyProgramMorePresenter()
        presenter.setRouter((parentFragment as ExtendedRouterProvider).router)
        return presenter
    }

    /**
     * Runs the same steps as showPriceLoading but with view type 0, so whichever of the two is
     * called last decides what priceError shows.
     */
    override fun showPriceContent(isError: Boolean) {
        binding.priceError.setViewType(0)
        binding.priceError.setVisibleOrGone(isError)
        if (isError) {
            binding.priceError.stopAnimation()
        } else {
            binding.priceError.playAnimation()
        }
        binding.priceRv.setVisibleOrGone(!isError)
        binding.periodDurationBenefitsTv.setVisibleOrGone(!isError)
    }

    /**
     * An empty list shows priceError in place of priceRv. The adapter still receives the list,
     * with true as its flag, while showPeriods passes false.
     */
    override fun showSubscriptions(subscriptionsInfo: List<PeriodsModel>) {
        binding.priceError.setVisibleOrGone(subscriptionsInfo.isEmpty())
        binding.priceRv.setVisibleOrGone(subscriptionsInfo.isNotEmpty())
        priceAdapter.setPeriods(subscriptionsInfo, true)
    }

    override fun showBuyPeriodAlert() {
        DialogHelper.showAlert(
            context,
            getString(R.string.buy_period_alert_title),
            getString(R.string.buy_period_alert_text),
            getString(R.string.ok),
            null
        )
    }

    /**
     * Only the confirm button gets a handler, which leads to openMainScreen; the cancel action
     * passes null.
     */
    override fun showAuthRequiredAlert() {
        DialogHelper.showConfirmAlert(
            context,
            getString(R.string.warning),
            getString(R.string.auth_required_for_continuation),
            getString(R.string.authorize_title),
            getString(R.string.cancel),
            { onAuthorizeClick() },
            null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no container, then stores the
        // binding that every later method reads, so nothing that touches binding may run before
        // this.
        binding = FragmentInfoLoyaltyProgramMoreBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView and still reaches the views through the retained binding.
        binding.faqError.playAnimation()
        binding.priceError.playAnimation()
    }

    override fun showPeriods(periodsInfo: List<PeriodsModel>) {
        binding.priceError.setVisibleOrGone(periodsInfo.isEmpty())
        binding.priceRv.setVisibleOrGone(periodsInfo.isNotEmpty())
        priceAdapter.setPeriods(periodsInfo, false)
    }

    override fun showFaqError(isError: Boolean) {
        if (isError) {
            binding.faqRv.setGone()
            binding.faqError.setViewType(1)
            binding.faqError.setVisible()
            binding.faqError.stopAnimation()
        } else {
            binding.faqError.playAnimation()
            binding.faqError.setGone()
            binding.faqRv.setVisible()
        }
    }

    /**
     * Called from onViewCreated, after onCreateView has set binding. The practice example banner
     * reaches the presenter through onFaqRetryClick, and faqError goes through onBuyClick, which
     * calls onRetryClick just as the price error view does.
     */
    private fun setupViews() {
        FragmentUtils.attachToolbar(this, binding.toolbar)
        FragmentUtils.setupBackButton(this, binding.toolbar)
        binding.tabSubscription.setOnClickListener { onSubscriptionTabClick() }
        binding.tabPeriod.setOnClickListener { onPeriodTabClick() }
        binding.practiceExampleBanner.setOnClickListener { onFaqRetryClick() }
        binding.subscribePayButton.setOnClickListener { onSubscribeClick() }
        binding.periodPayButton.setOnClickListener { onPeriodClick() }
        binding.priceError.setOnClickListener { onPriceRetryClick() }
        binding.faqError.setOnClickListener { onBuyClick() }
        binding.priceRv.apply {
            // Vertical scrolling is switched off, so this list does not scroll by itself.
            layoutManager = object :
                LinearLayoutManager(this@InfoLoyaltyProgramMoreFragment.context, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = priceAdapter
        }
        binding.faqRv.apply {
            // Same non-scrolling vertical layout as the price list.
            layoutManager = object :
                LinearLayoutManager(this@InfoLoyaltyProgramMoreFragment.context, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = faqAdapter
        }
    }

    /**
     * The presenter is told first, and then the tabs are restyled here without waiting for any
     * reply from it.
     */
    private fun onSubscriptionTabClick() {
        presenter.onSubscriptionTabSelected()
        updateTabs(true)
    }

    private fun onPeriodTabClick() {
        presenter.onPeriodTabSelected()
        updateTabs(false)
    }

    private fun onFaqRetryClick() {
        presenter.onPracticeExampleClick()
    }

    private fun onSubscribeClick() {
        presenter.onPayClick(SubscriptionPeriod.SUBSCRIBE)
    }

    private fun onPeriodClick() {
        presenter.onPayClick(SubscriptionPeriod.PERIOD)
    }

    private fun onPriceRetryClick() {
        presenter.onRetryClick()
    }

    private fun onBuyClick() {
        presenter.onRetryClick()
    }

    private fun onAuthorizeClick() {
        openMainScreen()
    }

    /**
     * Styles the chosen tab as active with the tab background, white text and a semibold font. It
     * resets the other tab to a transparent background, the primary text color and the regular
     * font, then sets the benefits text for the chosen tab. For example, updateTabs(false) makes
     * tabPeriod active and shows period_duration_benefits.
     */
    private fun updateTabs(isSubscriptionTab: Boolean) {
        if (isSubscriptionTab) {
            binding.tabSubscription.setBackgroundResource(R.drawable.background_info_loyalty_program_more_tab_active)
            binding.tabSubscription.setTextColor(Color.WHITE)
            binding.tabSubscription.typeface = ResourcesCompat.getFont(
                requireContext(),
                R.font.montserrat_semibold
            )

            binding.tabPeriod.setBackgroundResource(R.color.transparent)
            binding.tabPeriod.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.primary_text_color
                )
            )
            binding.tabPeriod.typeface = ResourcesCompat.getFont(
                requireContext(),
                R.font.montserrat
            )

            binding.periodDurationBenefitsTv.text = getString(R.string.subscription_duration_benefits)
        } else {
            binding.tabSubscription.setBackgroundResource(R.color.transparent)
            binding.tabSubscription.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.primary_text_color
                )
            )
            binding.tabSubscription.typeface = ResourcesCompat.getFont(
                requireContext(),
                R.font.montserrat
            )

            binding.tabPeriod.setBackgroundResource(R.drawable.background_info_loyalty_program_more_tab_active)
            binding.tabPeriod.setTextColor(Color.WHITE)
            binding.tabPeriod.typeface = ResourcesCompat.getFont(
                requireContext(),
                R.font.montserrat_semibold
            )

            binding.periodDurationBenefitsTv.text = getString(R.string.period_duration_benefits)
        }
    }

    /**
     * Does nothing when activity is null, as it is once the fragment is detached. Otherwise it
     * starts GlobalActivity with three extras and finishes the current activity, so back
     * navigation does not return to it.
     */
    private fun openMainScreen() {
        if (activity != null) {
            val intent = Intent(activity, GlobalActivity::class.java)
            intent.putExtra("KEY_INTENT_IS_FIRST_RUN_APP", false)
            intent.putExtra("NEED_AUTH", true)
            intent.putExtra("NEED_PLAY_ANIMATION", false)
            startActivity(intent)
            requireActivity().finish()
        }
    }

    /**
     * Both fields throw UninitializedPropertyAccessException if read before assignment. binding is
     * set in onCreateView, but presenter has no assignment in this class, so it must be set from
     * outside before any click or back press reaches it.
     */
    lateinit var presenter: BasePresenter;
    lateinit var binding: FragmentInfoLoyaltyProgramMoreBinding;

    /**
     * Always returns true, so the back press counts as handled here and the presenter decides what
     * navigation follows.
     */
    override fun handleBack(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * Passes the list straight to the adapter; whether faqRv is visible is left to showFaqLoading
     * and showFaqError.
     */
    override fun showFaq(faqList: List<QuestionInfo>) {
        faqAdapter.setQuestions(faqList)
    }

    companion object {
        @JvmStatic
        fun newInstance(): InfoLoyaltyProgramMoreFragment {
            return InfoLoyaltyProgramMoreFragment()
        }
    }
}
