/*
 * Fragment for the subscription edit screen. It shows a list of periods to pick from, a questions
 * block, a terms link, pull-to-refresh, and waiting and success panels for a pending payment.
 * Adapters are built in onCreate, and views are bound and wired in onViewCreated. The toolbar is
 * set up in onActivityCreated, so that order of lifecycle calls is required. Every click, refresh
 * and dialog confirmation is forwarded to the presenter. The presenter answers through the
 * SubscribeEditView methods here: loading indicators, periods, questions, dialogs and panel
 * switches. Navigation goes through the Router that FragmentUtils.getNavigator returns, and
 * createPresenter hands that same Router to the presenter.
 */
package app.subscribe.edit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.PeriodsModel;
import com.renrevia.sklad.data.entity.QuestionInfo;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.google.android.material.snackbar.Snackbar;

import app.navigation.BackHandler;
import app.navigation.Router;
import app.navigation.RouterProvider;

import app.payperiod.PeriodsAdapter;
import app.payperiod.QuestionsAdapter;

import app.util.CollectionUtils;
import app.util.DialogHelper;
import app.util.FormatUtils;
import app.util.FragmentUtils;
import app.util.ViewUtils;

import events.MainScreenOpenEvent;

import java.util.List;

import snackbar.SnackbarUtilsKt;

import subscribeedit.SubscribeEditPresenterBase;
import subscribeedit.SubscribeEditView;

import moxy.MvpAppCompatFragment;

public class SubscribeEditFragment extends MvpAppCompatFragment implements BackHandler, RouterProvider, SubscribeEditView {

    /**
     * Passed as the third argument of ViewUtils.fadeIn in both showSuccess and showWaiting, so
     * both panel switches use the same timing.
     */
    private final int animationDelay = 500;

    /**
     * Receives every user action below; both the toolbar arrow and the system back press end in
     * its goBack.
     */
    SubscribeEditPresenterBase presenter;
    private Toolbar toolbar;
    private LinearLayout contentBlock;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar progressBar;
    private RecyclerView subscriptionsList;
    private PeriodsAdapter subscriptionsAdapter;
    private QuestionsAdapter questionsAdapter;
    private TextView fullRulesText;
    private RecyclerView questionsList;
    private CoordinatorLayout rootView;
    private View qaBlock;
    private LottieAnimationView waitingAnimation;
    private AppCompatButton goToMainButton;
    private LinearLayout waitingView;
    private LottieAnimationView successAnimation;
    private AppCompatButton goToDetailsButton;
    private LinearLayout successView;

    /**
     * Every view field below is null until this runs; onViewCreated calls it before any field is used.
     */
    private void bindViews(View view) {
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        toolbar = view.findViewById(R.id.toolbar);
        contentBlock = view.findViewById(R.id.content_block);
        progressBar = view.findViewById(R.id.progress_bar);
        subscriptionsList = view.findViewById(R.id.pay_subscriptions_list);
        fullRulesText = view.findViewById(R.id.full_subscription_rules_1);
        questionsList = view.findViewById(R.id.questions_recycler);
        rootView = view.findViewById(R.id.root_view);
        qaBlock = view.findViewById(R.id.qa_block);
        waitingAnimation = view.findViewById(R.id.subscription_pay_waiting_animation_view);
        goToMainButton = view.findViewById(R.id.subscription_pay_waiting_go_to_main_button);
        waitingView = view.findViewById(R.id.subscription_pay_waiting_view);
        successAnimation = view.findViewById(R.id.subscription_pay_success_animation_view);
        goToDetailsButton = view.findViewById(R.id.subscription_pay_success_go_to_details);
        successView = view.findViewById(R.id.subscription_pay_success_view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // A new layout manager is needed each time, because a view recreated after onViewCreated
        // brings a new RecyclerView.
        subscriptionsList.setLayoutManager(new LinearLayoutManager(subscriptionsList.getContext()));
        // Uses the adapters built in onCreate; they are not recreated here, so onCreate has to run first.
        subscriptionsList.setAdapter(subscriptionsAdapter);

        questionsList.setLayoutManager(new LinearLayoutManager(questionsList.getContext()));
        questionsList.setAdapter(questionsAdapter);

        // Asset names are set once here, so showSuccess and showWaiting only need to call
        // playAnimation.
        successAnimation.setAnimation("subscription_pay_success.json");
        waitingAnimation.setAnimation("subscription_pay_warning.json");

        // Each listener only forwards to the matching presenter call through the private handlers
        // at the end of the class.
        goToMainButton.setOnClickListener(this::onGoToMainClick);
        goToDetailsButton.setOnClickListener(this::onGoToDetailsClick);
        fullRulesText.setOnClickListener(this::onTermsClick);
        refreshLayout.setOnRefreshListener(this::onRefresh);

        // Tints the pull-to-refresh spinner with the app accent colour.
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated, so toolbar is already bound; calling this before bindViews
        // would hit a null field.
        toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_baseline_arrow_back));
        FragmentUtils.attachToolbar(this, toolbar);
        // The toolbar arrow calls presenter.goBack, the same as handleBack, so both exits follow
        // one path.
        toolbar.setNavigationOnClickListener(this::onBackClick);
    }

    @Override
    public void setContentVisible(boolean visible) {
        // The presenter makes this block visible once periods and questions have arrived.
        ViewUtils.setVisibleIf(contentBlock, visible);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Adapters are created once per fragment instance, and onViewCreated reattaches them to
        // each new view, so their data survives view recreation. Picking a period calls
        // onPeriodSelected.
        subscriptionsAdapter = new PeriodsAdapter(getContext(), this::onPeriodSelected);
        questionsAdapter = new QuestionsAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subcribe_edit, container, false);
    }

    @Override
    public void showLoading() {
        // The pull-to-refresh indicator already shows progress while refreshing
        if (!refreshLayout.isRefreshing()) {
            // A refresh that the user starts by pulling shows only the refresh spinner, never both
            // indicators at once.
            ViewUtils.setVisible(progressBar);
        }
    }

    @Override
    public void hideLoading() {
        // Clears whichever indicator showLoading chose, so one call ends loading after either a
        // pull-to-refresh or a presenter-started load.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        ViewUtils.setGone(progressBar);
    }

    @Override
    public void setPeriods(List<PeriodsModel> periods) {
        subscriptionsAdapter.setPeriods(periods);
    }

    @Override
    public void setQuestions(List<QuestionInfo> questions) {
        // The questions block is shown only when the list has items; the adapter receives the list
        // either way.
        ViewUtils.setVisibleIf(qaBlock, CollectionUtils.isNotEmpty(questions));
        questionsAdapter.setQuestions(questions);
    }

    @Override
    public void showSuccess() {
        successAnimation.playAnimation();
        // Pairs the success panel with the waiting panel. The presenter shows the waiting panel
        // when it starts polling, and polling later leads here.
        ViewUtils.fadeIn(successView, waitingView, animationDelay);
    }

    @Override
    public void showWaiting() {
        waitingAnimation.playAnimation();
        // Pairs the waiting panel with the refresh layout, so the main content gives way to the
        // waiting state.
        ViewUtils.fadeIn(waitingView, refreshLayout, animationDelay);
    }

    public static SubscribeEditFragment newInstance() {
        return new SubscribeEditFragment();
    }

    @Override
    public boolean handleBack() {
        // Returns true so the back press counts as handled; the presenter decides whether to
        // navigate.
        presenter.goBack();
        return true;
    }

    @Override
    public Router getRouter() {
        return FragmentUtils.getNavigator(this);
    }

    public SubscribeEditPresenterBase createPresenter() {
        // The presenter comes from the app repository, not a constructor, so it is cast to the
        // base type. It then gets the fragment's navigator as its Router, which it needs for
        // goBack, addCard and openTerms.
        SubscribeEditPresenterBase presenter = (SubscribeEditPresenterBase) AprilApp.getInstance().getRepository().getSubscribeEditPresenter();
        presenter.setView(FragmentUtils.getNavigator(this));
        return presenter;
    }

    @Override
    public void showEditSubscriptionDialog(String oldSubscription, String newSubscription) {
        // The message is HTML built from the old and new duration texts and rendered with
        // FormatUtils.fromHtml. The positive button confirms through onEditConfirmed; the negative
        // button has no action.
        DialogHelper.showSpannedDialog(getActivity(),
                getString(R.string.pay_subscriptions_edit_subscription_title),
                FormatUtils.fromHtml(
                        getString(R.string.pay_subscriptions_edit_subscription_message, oldSubscription, newSubscription)),
                getString(R.string.pay_subscriptions_edit_subscription_positive_button),
                getString(R.string.pay_subscriptions_edit_subscription_negative_button),
                this::onEditConfirmed, null
        );
    }

    @Override
    public void showAddCardDialog() {
        // The positive button leads to presenter.addCard; the negative button only closes the
        // dialog.
        DialogHelper.showDialog(getActivity(),
                getString(R.string.pay_subscriptions_add_card_title),
                getString(R.string.pay_subscriptions_add_card_message),
                getString(R.string.pay_subscriptions_add_card_positive_button),
                getString(R.string.pay_subscriptions_add_card_negative_button),
                this::onAddCardConfirmed, null);
    }

    @Override
    public void goToMain() {
        // When the fragment is detached there is no activity, and the event is dropped. Otherwise
        // the cast requires the host to be MainActivity.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).onMainScreenOpenEvent(new MainScreenOpenEvent());
        }
    }

    @Override
    public void showEditError() {
        // Shown in the root coordinator layout so the snackbar sits at the bottom of this screen.
        SnackbarUtilsKt.showCompactSnackbar(rootView,
                getString(R.string.pay_subscriptions_edit_subscription_error),
                Snackbar.LENGTH_LONG);
    }

    private void onBackClick(View view) {
        presenter.goBack();
    }

    private void onPeriodSelected(PeriodsModel period) {
        presenter.selectPeriod(period);
    }

    private void onGoToMainClick(View view) {
        presenter.goToMain();
    }

    private void onGoToDetailsClick(View view) {
        // The success panel's details button leaves the screen the same way as back.
        presenter.goBack();
    }

    private void onTermsClick(View view) {
        presenter.openTerms();
    }

    private void onRefresh() {
        presenter.refresh();
    }

    private void onAddCardConfirmed() {
        presenter.addCard();
    }

    private void onEditConfirmed() {
        // Confirming the dialog restarts the presenter at init. init checks cards first and only
        // then submits the chosen period.
        presenter.init();
    }
}
