/*
 * Android screen for managing a subscription. It shows one of two blocks: a list of periods to
 * choose from with a questions list, or the active subscription with its card, price and savings.
 * onCreate builds both adapters, onCreateView inflates the layout, and onViewCreated calls
 * bindViews, which finds the views, attaches the adapters and routes every click and refresh to
 * the presenter. The presenter then drives the screen through the SubscriptionView methods, which
 * toggle blocks, fill text and open confirmation dialogs. Those dialogs call back into the
 * presenter, and payment or cancellation results are passed up to the parent SubscriptionFragment.
 */
package subscribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.BindingsModel;
import com.renrevia.sklad.data.entity.PeriodsModel;
import com.renrevia.sklad.data.entity.QuestionInfo;
import com.renrevia.sklad.data.entity.SubscribeModel;
import com.bumptech.glide.GenericTransitionOptions;
import com.google.android.material.snackbar.Snackbar;

import app.navigation.BackHandler;

import snackbar.SnackbarUtilsKt;

import app.subscription.PageHiddenListener;
import app.subscription.PageShownListener;
import app.subscription.SubscriptionFragment;

import java.util.List;

import app.payperiod.QuestionsAdapter;
import app.payperiod.PeriodsAdapter;

import subscription.SubscriptionPresenter;
import app.subscription2.SubscriptionView;

import app.util.DialogHelper;
import app.util.CollectionUtils;
import app.util.FormatUtils;
import app.util.FragmentUtils;
import app.util.GlideHelper;
import app.util.StringUtils;
import app.util.ViewUtils;

import app.dto.GiftInfo;
import app.dto.ScreenSubscription;

import moxy.MvpAppCompatFragment;

/**
 * Acts as the presenter's view and also handles back presses and tab show or hide events from its
 * host page.
 */
public class SubscribeFragment extends MvpAppCompatFragment implements BackHandler, SubscriptionView, PageHiddenListener, PageShownListener {
    private View notHaveActiveSubscribeBlock;
    private View haveActiveSubscribeBlock;
    private RecyclerView subscriptionsList;

    private TextView fullSubscriptionRulesFirst;
    private TextView fullSubscriptionRules;
    private TextView cancelSubscribeButton;

    private TextView editSubscribeButton;
    private TextView currentSubscribeTitle;
    private RelativeLayout defaultCardInfoBlock;
    private TextView addCardButton;
    private LinearLayout addCardBlock;

    private ImageView logoDefaultCard;
    private TextView titleDefaultCard;
    private ImageView editDefaultCard;
    private TextView economy;

    private RelativeLayout economyBlock;

    private View qaBlock;
    private NestedScrollView contentBlock;

    private TextView subscriptionCurrentName;

    private TextView subscriptionNextName;
    private TextView subscriptionPrice;
    private TextView subscriptionPaymentDate;

    private TextView subscriptionNoAction;

    private RecyclerView questionsRecycler;
    private CoordinatorLayout rootView;

    private PeriodsAdapter periodsAdapter;

    private QuestionsAdapter questionsAdapter;

    /**
     * Package-private and not assigned anywhere in this class. The click handlers call it
     * directly, and only onTabShown checks it for null first.
     */
    SubscriptionPresenter presenter;



    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;
    private TextView changeSubscriptionDescription;
    private TextView changeSubscriptionTitle;

    /**
     * Gift parameters. When subscribeId is non-null, createPresenter hands both values to the
     * presenter, which then follows its gift flow instead of the regular one.
     */
    private Long subscribeId;
    private ScreenSubscription subscribeInfo;

    /**
     * Copies the gift id and screen data into instance fields through the setters, so they reach
     * the presenter only if createPresenter runs on this same instance.
     */
    public static SubscribeFragment newInstance(GiftInfo giftInfo) {
        SubscribeFragment subscribeFragment = new SubscribeFragment();

        subscribeFragment.setSubscribeId(giftInfo.getSubscribeId());
        subscribeFragment.setSubscribeInfo(giftInfo.getScreenSubscription());

        return subscribeFragment;
    }

    /**
     * Must run after onCreate, because it attaches periodsAdapter and questionsAdapter, which
     * onCreate creates.
     */
    private void bindViews(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        subscriptionsList = view.findViewById(R.id.pay_subscriptions_list);
        questionsRecycler = view.findViewById(R.id.questions_recycler);

        progressBar = view.findViewById(R.id.progress_bar);
        notHaveActiveSubscribeBlock = view.findViewById(R.id.is_not_have_active_subscribe);
        haveActiveSubscribeBlock = view.findViewById(R.id.is_have_active_subscribe);

       fullSubscriptionRulesFirst = view.findViewById(R.id.full_subscription_rules_1);
       changeSubscriptionTitle = view.findViewById(R.id.change_subscription_title);
       changeSubscriptionDescription = view.findViewById(R.id.change_subscription_description);
       fullSubscriptionRules = view.findViewById(R.id.full_subscription_rules);
        currentSubscribeTitle = view.findViewById(R.id.current_subscribe_title_tv);
        editSubscribeButton = view.findViewById(R.id.edit_subscribe_button);
        cancelSubscribeButton = view.findViewById(R.id.cancel_subscribe_button);

        addCardButton = view.findViewById(R.id.add_card_button);
        defaultCardInfoBlock = view.findViewById(R.id.default_card_info_block);
        addCardBlock = view.findViewById(R.id.add_card_block);

        logoDefaultCard = view.findViewById(R.id.logo_default_card);
        titleDefaultCard = view.findViewById(R.id.title_default_card);
        editDefaultCard = view.findViewById(R.id.edit_default_card);
        economy = view.findViewById(R.id.economy);

        economyBlock = view.findViewById(R.id.economy_block);

        qaBlock = view.findViewById(R.id.qa_block);
        contentBlock = view.findViewById(R.id.content_block);

        subscriptionCurrentName = view.findViewById(R.id.subscription_current_name);

        subscriptionNextName = view.findViewById(R.id.subscription_next_name);
        subscriptionPrice = view.findViewById(R.id.subscription_price);
        subscriptionPaymentDate = view.findViewById(R.id.subscription_payment_date);

        subscriptionNoAction = view.findViewById(R.id.subscription_no_action);
        rootView              = view.findViewById(R.id.root_view);

        // If onCreate has not run yet, these adapters would still be null and both lists would
        // stay empty.
        subscriptionsList.setAdapter(periodsAdapter);
        questionsRecycler.setAdapter(questionsAdapter);
        fullSubscriptionRules.setOnClickListener(this::onFullRulesClick);
        fullSubscriptionRulesFirst.setOnClickListener(this::onFirstRulesClick);
        editSubscribeButton.setOnClickListener(this::onEditSubscribeClick);
        cancelSubscribeButton.setOnClickListener(this::onCancelSubscribeClick);
        addCardButton.setOnClickListener(this::onAddCardClick);
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        // Tints the pull-to-refresh spinner with the accent color. The onRefresh listener reloads
        // the whole profile chain.
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Raises the snackbar's bottom margin to 60 dp and keeps its other margins. The cast needs the
     * snackbar to sit in a CoordinatorLayout, which holds here because both callers build it on
     * rootView.
     */
    private void addSnackbarMargin(Snackbar snackbar) {
        final View subbarView = snackbar.getView();
        CoordinatorLayout.LayoutParams snackbarLayoutParams =
                (CoordinatorLayout.LayoutParams) subbarView.getLayoutParams();
        snackbarLayoutParams.setMargins(snackbarLayoutParams.leftMargin,
                snackbarLayoutParams.topMargin,
                snackbarLayoutParams.rightMargin,
                ViewUtils.dpToPx(60));
        subbarView.setLayoutParams(snackbarLayoutParams);
    }

    @Override
    public void showPayWaiting() {
        // The parent page owns this state, so the call is skipped when this fragment is not nested
        // in one.
        SubscriptionFragment callback = getCallback();
        if (callback != null) {
            callback.showPayWaiting();
        }
    }

    @Override
    public void showCancelSubscriptionDialog(int stringId, float economy) {
        String msg = economy > 0
                ? getString(stringId, FormatUtils.formatRubles((int) economy))
                : getString(stringId);

        // The positive button leads to presenter.confirmCancelSubscribe through
        // onCancelSubscribeConfirm. The negative button has no action and just closes the dialog.
        DialogHelper.showDialog(getActivity(),
                getString(R.string.pay_subscriptions_cancel_subscribe_title),
                msg,
                getString                    (R.string.pay_subscriptions_cancel_subscribe_positive_button),
                getString                    (R.string.pay_subscriptions_cancel_subscribe_negative_button),
                this::onCancelSubscribeConfirm,
                null);

    }

    @Override
    public void showTitleDescription(final String title, final String description) {

        changeSubscriptionTitle.setText(title);
        changeSubscriptionDescription.setText(description);
    }

    @Override
    public void showCancelSubscriptionError                () {
        Snackbar snackbar = SnackbarUtilsKt.makeSnackbar(rootView, getString(R.string.pay_subscriptions_cancel_subscription_error), Snackbar.LENGTH_LONG);
        addSnackbarMargin(snackbar);

        snackbar.show();
    }

    @Override
    public void onViewCreated                              (View view, Bundle savedInstanceState) {
        super.onViewCreated                                (view, savedInstanceState);

        // Views exist only from this point, so any presenter call to a view method before it would
        // touch null fields.
        bindViews                                          (view);
    }

    @Override
    public void onTabShown() {
        if (presenter != null) {
            presenter.loadProfileInfo();
        }
    }

    @Override
    public void showAddCardDialog                          () {
        DialogHelper.showDialog                            (getActivity(),
                                                            getString(R.string.pay_subscriptions_add_card_title),
                                                            getString(R.string.pay_subscriptions_add_card_message),
                                                            getString(R.string.pay_subscriptions_add_card_positive_button),
                getString(R.string.pay_subscriptions_add_card_negative_button),
                                                            this::onAddCardConfirm,
                                                            null);
    }

    @Override
    public void showSelectPeriodConfirmation(final String title) {
        String title1 = title == null ? getString                    (R.string.pay_subscriptions_select_subscription_title) : getString(R.string.gift_subscription_confirmation_title);
        String msg = title == null ? getString                    (R.string.pay_subscriptions_select_subscription_message) : getString(R.string.gift_subscription_confirmation_content, title);
        String btn_apply = title == null ? getString                    (R.string.pay_subscriptions_select_subscription_positive_button) : getString(R.string.gift_period_confirmation_approve);
        String btn_cancel = title == null ? getString                    (R.string.pay_subscriptions_select_subscription_negative_button) : getString(R.string.gift_period_confirmation_cancel);

        // Confirming calls presenter.refreshSubscribe, which loads cards and then applies the
        // period stored by selectPeriod.
        DialogHelper.showDialog                            (getActivity(),
                                                            title1,
                                                            msg,
                                                            btn_apply,
                                                            btn_cancel,
                                                             this::onSelectSubscriptionConfirm,
                                                            null);
    }

    @Override
    public void setQuestionAnswerList(List<QuestionInfo> questionAnswerList) {
        // The questions block is hidden for a null or empty list. The adapter still receives the
        // list as given.
        ViewUtils.setVisibleIf(qaBlock, CollectionUtils.isNotEmpty(questionAnswerList));
        questionsAdapter.setQuestions(questionAnswerList);
    }

    @Override
    public void setCurrentSubscriptionInfo(SubscribeModel currentSubscriptionInfo) {
        SubscribeModel subscribeInfo = currentSubscriptionInfo;
        subscriptionCurrentName.setText(getString(R.string.pay_subscriptions_current_subscription_name, subscribeInfo.getDurationText()));

        if (StringUtils.hasText(subscribeInfo.getNextDurationText())) {
            subscriptionNextName.setText(getString(R.string.pay_subscriptions_current_next_subscription_name, subscribeInfo.getNextDurationText()));
            ViewUtils.setVisible(subscriptionNextName);
        } else {
            subscriptionNextName.setText("");
            ViewUtils.setGone(subscriptionNextName);
        }


        // The price is truncated to int and used both to pick the plural form and as the shown
        // number. For example, 299.9 becomes 299 for both.
        subscriptionPrice.setText(
                getResources().getQuantityString(
                        R.plurals.countRubles,
                        (int) subscribeInfo.getPrice(),
                        (int) subscribeInfo.getPrice()));

        if (StringUtils.hasText(subscribeInfo.getNextPaymentDate())) {
            subscriptionPaymentDate.setText(getString(R.string.pay_subscriptions_current_subscription_date, subscribeInfo.getNextPaymentDate()));
            ViewUtils.setVisible(subscriptionPaymentDate);
        } else {
            subscriptionPaymentDate.setText("");
            ViewUtils.setGone(subscriptionPaymentDate);
        }

        if (StringUtils.hasText(subscribeInfo.getNoActionText())) {
            subscriptionNoAction.setText(subscribeInfo.getNoActionText());
            ViewUtils.setVisible(subscriptionNoAction);
        } else {
            subscriptionNoAction.setText("");
            ViewUtils.setGone(subscriptionNoAction);
        }

        // For a gifted subscription the card row shows a fixed gift label and a generic card icon,
        // and both edit controls are hidden.
        if (subscribeInfo.isGiftedSubscribe()) {
            currentSubscribeTitle.setText(getString(R.string.gift_subscription_activated));

            titleDefaultCard.setText(R.string.gift_subscription_card);
            logoDefaultCard.setImageResource(R.drawable.ic_pay_card);
            ViewUtils.setGone(editSubscribeButton);
            ViewUtils.setGone(editDefaultCard);
        }
    }

    /**
     * Takes the presenter from the app repository and attaches the navigator as its router before
     * any load, because every load builds its error handlers with that router. The gift id and
     * info are passed only when an id was set.
     */
    public SubscriptionPresenter createPresenter() {
        SubscriptionPresenter subscribePresenter = AprilApp.getInstance().getRepository().getSubscribePresenter();
        subscribePresenter.attachRouter( FragmentUtils.getNavigator(this));

        if (subscribeId != null) {
            subscribePresenter.setSubscribeId(subscribeId);
            subscribePresenter.setSubscribeInfo(subscribeInfo);
        }

        return subscribePresenter;
    }

    @Override
    public void onTabHidden() {
        if (contentBlock != null) {
            contentBlock.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void setDefaultCardInfo(BindingsModel defaultBinding) {
        if (StringUtils.hasText(defaultBinding.getLogo())) {
            GlideHelper.withView                (logoDefaultCard)
                                                .load(defaultBinding.getLogo())
                    .skipMemoryCache(true)
                                                .transition(GenericTransitionOptions.with(R.anim.fade_in))
                                                .into(logoDefaultCard);
        }

        titleDefaultCard.setText(getString(R.string.card_title, defaultBinding.getName(), defaultBinding.getMaskedPAN()));

        // The click listener is attached only once card info has arrived, so the edit icon does
        // nothing before that.
        editDefaultCard.setOnClickListener(this::onEditDefaultCardClick);
    }

    @Override
    public void hideLoading                                () {
        // hideLoading clears both the refresh state and the progress bar. showLoading shows the
        // bar only when swipeRefreshLayout.isRefreshing() is false.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        ViewUtils.setGone                                  (progressBar);
    }

    @Override
    public void showLoading                                () {
        if (!swipeRefreshLayout.isRefreshing()) {
            ViewUtils.setVisible                           (progressBar);
        }
    }

    @Override
    public void onCreate                                   (Bundle savedInstanceState) {
        super.onCreate                                     (savedInstanceState);
        setHasOptionsMenu(true);

        periodsAdapter = new PeriodsAdapter(getContext(), this::onPeriodSelected);
        questionsAdapter = new QuestionsAdapter();
    }

    @Override
    public void showCancelSuccess() {
        SubscriptionFragment callback = getCallback();
        if (callback != null) {
            callback.showCancelSuccess();
        }
    }

    @Override
    public void showSelectSubscriptionError() {
        // Shown when the presenter's period-change request fails.
        Snackbar snackbar = SnackbarUtilsKt.makeSnackbar(rootView, getString(R.string.pay_subscriptions_select_subscription_error), Snackbar.LENGTH_LONG);
        addSnackbarMargin(snackbar);

        snackbar.show();
    }

    @Override
    public void showPaySuccess() {
        SubscriptionFragment callback = getCallback();
        if (callback != null) {
            callback.showPaySuccess();
        }
    }

    /**
     * Creates the screen with no gift id, so the presenter takes the regular flow.
     */
    public static SubscribeFragment createFragment() {
        SubscribeFragment fragment = new SubscribeFragment();

        return fragment;
    }

    @Override
    public void setSubscriptionsList(List<PeriodsModel> subscriptions) {
        periodsAdapter.setPeriods(subscriptions);
    }

    @Override
    public void showAddCardBlock(boolean isShow) {
        ViewUtils.setVisibleIf(addCardBlock, isShow);
    }

    @Override
    public void setEconomy(final float economy) {
        // Shown with kopecks, unlike the cancel dialog, which truncates the amount to whole
        // rubles.
        this.economy.setText(FormatUtils.formatRublesWithCents(economy));
    }

    @Override
    public boolean handleBack() {
        presenter.closeScreen();
        return true;
    }

    @Override
    public void showNotHaveSubscribeBlock(boolean isShow) {
        ViewUtils.setVisibleIf(notHaveActiveSubscribeBlock, isShow);
    }

    @Override
    public void showDefaultCardInfo(boolean isShow) {
        ViewUtils.setVisibleIf(defaultCardInfoBlock, isShow);
    }

    public void setSubscribeId(Long subscribeId) {
        this.subscribeId = subscribeId;
    }

    public void setSubscribeInfo(ScreenSubscription subscribeInfo) {
        this.subscribeInfo = subscribeInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_subcribe, container, false);
    }

    @Override
    public void showEconomyBlock(boolean isShow) {
        ViewUtils.setVisibleIf(economyBlock, isShow);
    }

    @Override
    public void showHaveSubscribeBlock(boolean isShow) {
        ViewUtils.setVisibleIf(haveActiveSubscribeBlock, isShow);
    }

    private SubscriptionFragment getCallback() {
        // Throws ClassCastException if getParentFragment() returns something other than a SubscriptionFragment. A
        // null passes through, and callers check for it.
        return (SubscriptionFragment) getParentFragment();
    }

    /**
     * HANDLERS
     **/
    private void onFullRulesClick(View view) {
        presenter.openTerms();
    }

    /**
     * Both terms links open the same terms page.
     */
    private void onFirstRulesClick(View view) {
        presenter.openTerms();
    }

    private void onEditSubscribeClick(View view) {
        presenter.openEditSubscribe();
    }

    private void onCancelSubscribeClick(View view) {
        presenter.cancelSubscribe();
    }

    private void onAddCardClick(View view) {
        presenter.openCardsScreen();
    }

    /**
     * Pull-to-refresh reloads everything. hideLoading, which each load chain reaches, stops the
     * refresh spinner.
     */
    private void onRefresh() {
        presenter.loadProfileInfo();
    }

    private void onPeriodSelected                          (PeriodsModel item) {
        presenter.selectPeriod                             (item);
    }

    private void onEditDefaultCardClick(View view) {
        presenter.openCardsSubscreen();
    }

    /**
     * Reached from the no-cards dialog and opens the same screen as the add-card button.
     */
    private void onAddCardConfirm() {
        presenter.openCardsScreen();
    }

    private void onCancelSubscribeConfirm                  () {
        presenter.confirmCancelSubscribe                   ();
    }

    /**
     * Runs only after the user confirms a period, so selectedPeriod is already set in the
     * presenter when cards load.
     */
    private void onSelectSubscriptionConfirm               () {
        presenter.refreshSubscribe                         ();
    }
}
