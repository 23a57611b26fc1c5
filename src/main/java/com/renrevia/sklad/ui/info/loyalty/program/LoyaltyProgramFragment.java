/*
 * Shows the loyalty program screen as one of several panels (progress, period, no-period, empty,
 * unauthorized, blocked, error) that a LoyaltyProgramPresenter switches between through the
 * LoyalCardView callbacks. showProgress(true) hides every panel, while each show method reveals
 * only its own panel and fades in the container, so a clean switch needs showProgress(true) before
 * the next show call. setPeriodData and setNoPeriodData fill the text of the matching panel.
 * Button clicks are forwarded to the presenter. A promo-code bottom sheet opened on the activity's
 * fragment manager reports back through onFragmentResult, which hands the outcome to the
 * presenter.
 */
package com.renrevia.sklad.ui.info.loyalty.program;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentResultListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.eshop.ads.AnalyticsScreen;
import app.eshop.ads.TrackingManager;

import com.airbnb.lottie.LottieAnimationView;
import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.april.ui.activity.GlobalActivity;
import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import app.navigation.BackHandler;
import app.navigation.RouterProvider;

import java.util.Locale;

import app.binding2.PromoCodeDialog;

import app.util.DateUtils;
import app.util.DialogHelper;
import app.util.FormatUtils;
import app.util.FragmentUtils;
import app.util.ViewUtils;

import loyalty2.LoyaltyProgramPresenter;
import loyalty2.LoyalCardView;

import di.AppInjector;

import snackbar.SnackbarUtilsKt;

import moxy.MvpAppCompatFragment;

public class LoyaltyProgramFragment extends MvpAppCompatFragment implements BackHandler, LoyalCardView, FragmentResultListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.error_animation_view)
    LottieAnimationView errorAnimationView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    @BindView(R.id.period_view)
    LinearLayout periodView;

    @BindView(R.id.no_period_view)
    LinearLayout noPeriodView;

    @BindView(R.id.unauthorized_view)
    LinearLayout unauthorizedView;

    @BindView(R.id.block_view)
    LinearLayout blockView;

    @BindView(R.id.error_view)
    LinearLayout errorView;

    @BindView(R.id.content_view)
    LinearLayout contentView;

    @BindView(R.id.no_period_save_description)
    TextView noPeriodSaveDescription;

    @BindView(R.id.no_period_save_text)
    TextView noPeriodSaveText;

    @BindView(R.id.period_expires_date)
    TextView periodExpiresDate;

    @BindView(R.id.period_save_description)
    TextView periodSaveDescription;

    @BindView(R.id.no_period_animation_view)
    LottieAnimationView noPeriodAnimationView;

    @BindView(R.id.no_period_title)
    TextView noPeriodTitle;

    @BindView(R.id.period_save_text)
    TextView periodSaveText;

    @BindView(R.id.error_title)
    TextView errorTitle;

    @BindView(R.id.error_text)
    TextView errorText;

    @BindView(R.id.pharmacies_button)
    AppCompatButton pharmaciesButton;

    @BindView(R.id.feedback_button)
    AppCompatButton feedbackButton;

    @BindView(R.id.auth_button)
    AppCompatButton authButton;

    @BindView(R.id.loyal_button)
    AppCompatButton loyalButton;

    @BindView(R.id.repeat_button)
    AppCompatButton repeatButton;

    @BindView(R.id.buy_period_button)
    AppCompatButton buyPeriodButton;

    @BindView(R.id.apply_promo_code_view)
    TextView applyPromoCodeView;

    @BindView(R.id.root_view)
    CoordinatorLayout rootView;

    /**
     * Target of the click handlers, back navigation and promo-code results, so it must be non-null
     * before any of those fire.
     */
    LoyaltyProgramPresenter presenter;

    /**
     * Must be available by onStart, where the screen-open event is sent, and is used again in
     * onStop.
     */
    TrackingManager screenTracker;

    private Unbinder unbinder;
    /**
     * Fade-in length handed to ViewUtils.fadeIn by every show method, so all panels appear at the
     * same speed.
     */
    private static final int animationDuration = 500;
    /**
     * Decides whether the toolbar gets a back arrow. It stays false unless the fragment arguments
     * say otherwise; createPresenter reads it and onActivityCreated uses it.
     */
    private boolean backButtonVisible = false;

    @Override
    public void onStart() {
        super.onStart();
        // An open event is logged each time the screen starts, and onStop logs the matching view
        // event, so a return from the background logs both again.
        screenTracker.trackScreenOpen(AnalyticsScreen.LOYALTY_PROGRAM);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        // Results under any other key are ignored. Missing extras fall back to Bundle defaults
        // (false for success, null for message and data), and the presenter receives those values
        // unchanged.
        if (requestKey.equals("APPLY_PROMO_CODE_REQUEST_KEY")) {
            boolean success = result.getBoolean("APPLY_PROMO_CODE_SUCCESS_KEY");
            String message = result.getString("APPLY_PROMO_CODE_MESSAGE_KEY");
            // The data arrives as a Serializable, so the cast relies on the dialog having stored a
            // LoyalInfoModel under this key; any other type throws ClassCastException here.
            LoyalInfoModel loyalInfoModel = (LoyalInfoModel) result.getSerializable("APPLY_PROMO_CODE_DATA_KEY");
            presenter.onPromoCodeApplied(success, message, loyalInfoModel);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // ADJUST_NOTHING keeps the layout from resizing when the keyboard opens while this screen
        // is in front. The null check skips the call when the fragment is detached.
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // On leaving, the window is switched to resize with a hidden keyboard, so screens shown
        // next do not inherit ADJUST_NOTHING.
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    @Override
    public void showUnauthorizedView() {
        // Only this panel is made visible and the others stay as showProgress(true) left them;
        // showEmptyView, showBlockView, showPeriodView and showNoPeriodView follow the same
        // pattern.
        ViewUtils.setVisible(unauthorizedView);
        ViewUtils.fadeIn(contentView, null, animationDuration);
    }

    /**
     * Stores the back-arrow flag in the arguments, so it survives when the system recreates the
     * fragment; createPresenter reads it back under the same key.
     */
    public static LoyaltyProgramFragment newInstance(boolean backButtonVisible) {
        LoyaltyProgramFragment fragment = new LoyaltyProgramFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_is_visible_back_button", backButtonVisible);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loyalty_program, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the toolbar is attached and clicks are wired, because both steps
        // use the bound fields. The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        FragmentUtils.attach(this, toolbar);
        bindClicks();
    }

    @Override
    public void setPeriodData(LoyalInfoModel cardInfo) {
        // A null end date leaves the expiry line empty. Otherwise the date is formatted with the
        // English locale and inserted into the loyal_card_period_date string.
        if (cardInfo.getDateEndPeriod() != null) {
            periodExpiresDate.setText(getString(
                    R.string.loyal_card_period_date,
                    DateUtils.formatDotDateIn(cardInfo.getDateEndPeriod(), Locale.ENGLISH)
            ));
        } else {
            periodExpiresDate.setText("");
        }

        // Zero savings switches the description to the no-savings text and hides the amount; any
        // other value, negative included, shows the amount. Example: 0 gives the no-save text with
        // no amount line, while a nonzero value gives loyal_program_save_text plus the amount from
        // FormatUtils.formatRublesWithCents.
        if (cardInfo.getSavedRubles() == 0) {
            periodSaveDescription.setText(R.string.loyal_card_no_save_text);
            periodSaveText.setText("");
            ViewUtils.setGone(periodSaveText);
        } else {
            periodSaveDescription.setText(R.string.loyal_program_save_text);
            periodSaveText.setText(FormatUtils.formatRublesWithCents(cardInfo.getSavedRubles()));
            ViewUtils.setVisible(periodSaveText);
        }
    }

    /**
     * Takes the presenter from the app repository and, when the parent fragment provides a router,
     * attaches that router. It also reads the back-arrow flag from the arguments (false if
     * absent), and onActivityCreated needs that flag, so this method must run before that callback
     * for the arrow to show.
     */
    public LoyaltyProgramPresenter createPresenter() {
        LoyaltyProgramPresenter presenter = AprilApp.getInstance().getRepository().getLoyaltyProgramPresenter();
        if (getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
            presenter.attachRouter(((RouterProvider) getParentFragment()).getRouter());
        }
        Bundle args = getArguments();
        if (args != null) {
            this.backButtonVisible = args.getBoolean("arg_is_visible_back_button", false);
        }
        return presenter;
    }

    @Override
    public void setNoPeriodData(LoyalInfoModel cardInfo) {
        // The title is set on every call, whatever the card data holds.
        noPeriodTitle.setText(R.string.loyal_card_title_active_card);

        // With zero savings the amount is hidden, but noPeriodSaveDescription keeps whatever text
        // and visibility it already had. Otherwise both views are shown with the savings text and
        // the formatted amount.
        if (cardInfo.getSavedRubles() == 0) {
            noPeriodSaveText.setText("");
            ViewUtils.setGone(noPeriodSaveText);
        } else {
            noPeriodSaveDescription.setText(R.string.loyal_program_save_text);
            noPeriodSaveText.setText(FormatUtils.formatRublesWithCents(cardInfo.getSavedRubles()));
            ViewUtils.setVisible(noPeriodSaveDescription);
            ViewUtils.setVisible(noPeriodSaveText);
        }
    }


    @Override
    public void showEnterPromoCodeBottomSheet() {
        // The dialog goes on the activity's fragment manager, the same one onCreate registers the
        // result listener on, so its result reaches onFragmentResult. Nothing happens when the
        // fragment is not attached.
        if (getActivity() != null) {
            PromoCodeDialog promoCodeDialog = new PromoCodeDialog();
            promoCodeDialog.show(getActivity().getSupportFragmentManager(), "EnterPromoCodeBottomSheet");
        }
    }

    @Override
    public void showProgress(boolean show) {
        // Showing progress cancels both Lottie animations and hides every state panel and the
        // promo link, leaving a blank screen for the next show call. Hiding progress removes only
        // the spinner and leaves the panels as they are.
        if (show) {
            errorAnimationView.cancelAnimation();
            noPeriodAnimationView.cancelAnimation();
            ViewUtils.setGone(applyPromoCodeView);
            ViewUtils.setGone(noPeriodView);
            ViewUtils.setGone(periodView);
            ViewUtils.setGone(emptyView);
            ViewUtils.setGone(unauthorizedView);
            ViewUtils.setGone(blockView);
            ViewUtils.setGone(errorView);
            ViewUtils.setGone(contentView);
            ViewUtils.setVisible(progressBar);
        } else
            ViewUtils.setGone(progressBar);
    }

    /**
     * Each button forwards to one presenter action, except the auth button, which starts
     * authorization directly through goToAuth.
     */
    private void bindClicks() {
        pharmaciesButton.setOnClickListener(this::onPharmaciesClick);
        feedbackButton.setOnClickListener(this::onFeedbackClick);
        authButton.setOnClickListener(this::onAuthClick);
        loyalButton.setOnClickListener(this::onLoyalClick);
        buyPeriodButton.setOnClickListener(this::onBuyPeriodClick);
        repeatButton.setOnClickListener(this::onRepeatClick);
        applyPromoCodeView.setOnClickListener(this::onApplyPromoClick);
    }

    private void onPharmaciesClick(View view) {
        presenter.openPharmacies();
    }

    private void onFeedbackClick(View view) {
        presenter.openFeedback();
    }

    private void onAuthClick(View view) {
        goToAuth();
    }

    private void onLoyalClick(View view) {
        presenter.openLoyalInfo();
    }

    private void onBuyPeriodClick(View view) {
        presenter.buyPeriod();
    }

    private void onRepeatClick(View view) {
        presenter.repeatOrder();
    }

    private void onApplyPromoClick(View view) {
        presenter.applyPromoCode();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arrow, the toolbar attachment and the back click are set only when backButtonVisible
        // is true. The toolbar is already bound here because onViewCreated runs before
        // onActivityCreated.
        if (backButtonVisible) {
            toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_baseline_arrow_back));
            FragmentUtils.attach(this, toolbar);
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
    }

    private void onNavigationClick(View view) {
        presenter.navigateBack();
    }

    @Override
    public void showSuccessApplyPromoMessage(final String message) {
        // Short snackbar anchored on the root coordinator layout.
        SnackbarUtilsKt.showSimpleSnackbar(rootView, message, BaseTransientBottomBar.LENGTH_SHORT);
    }

    @Override
    public boolean handleBack() {
        // Back always goes to the presenter and is reported as handled, whether or not the arrow
        // is visible.
        presenter.navigateBack();
        return true;
    }

    @Override
    public void showErrorView(String animationPath, int title, int text) {
        // title and text are string resource ids. The animation path is loaded into the error
        // Lottie view and played before the panel appears. Unlike the other states, the error
        // panel itself fades in rather than contentView.
        errorTitle.setText(title);
        errorText.setText(text);
        errorAnimationView.setAnimation(animationPath);
        errorAnimationView.playAnimation();
        ViewUtils.fadeIn(errorView, null, animationDuration);
    }

    @Override
    public void showNoPeriodView(String animationPath) {
        // The animation starts before the panel becomes visible. The promo link is shown here and
        // in showPeriodView only.
        noPeriodAnimationView.setAnimation(animationPath);
        noPeriodAnimationView.playAnimation();
        ViewUtils.setVisible(noPeriodView);
        ViewUtils.setVisible(applyPromoCodeView);
        ViewUtils.fadeIn(contentView, null, animationDuration);
    }

    @Override
    public void showPeriodView() {
        ViewUtils.setVisible(periodView);
        ViewUtils.setVisible(applyPromoCodeView);
        ViewUtils.fadeIn(contentView, null, animationDuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The injector runs before anything else so its fields exist for the later lifecycle
        // callbacks.
        AppInjector.getInstance().inject(this);
        if (getActivity() != null) {
            // This fragment is the lifecycle owner, so results are delivered only while it is at
            // least started and the listener is dropped when it is destroyed.
            getActivity().getSupportFragmentManager().setFragmentResultListener("APPLY_PROMO_CODE_REQUEST_KEY", this, this);
        }
    }

    @Override
    public void showNoLoyalCardInfoAlert() {
        // One-button dialog with OK and no click action.
        DialogHelper.showSingleButtonDialog(getContext(),
                getString(R.string.buy_period_alert_title),
                getString(R.string.buy_period_alert_text),
                getString(R.string.ok), null);
    }

    @Override
    public void goToAuth() {
        if (getActivity() != null) {
            // Starts GlobalActivity asking for authorization without the first-run flow or
            // animation, then finishes the current activity so back does not return here. Nothing
            // happens when detached.
            Intent i = new Intent(getActivity(), GlobalActivity.class);
            i.putExtra("KEY_INTENT_IS_FIRST_RUN_APP", false);
            i.putExtra("NEED_AUTH", true);
            i.putExtra("NEED_PLAY_ANIMATION", false);
            startActivity(i);
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the next onViewCreated.
        unbinder.unbind();
    }

    @Override
    public void showEmptyView() {
        ViewUtils.setVisible(emptyView);
        ViewUtils.fadeIn(contentView, null, animationDuration);
    }

    @Override
    public void showBlockView() {
        ViewUtils.setVisible(blockView);
        ViewUtils.fadeIn(contentView, null, animationDuration);
    }

    @Override
    public void onStop() {
        super.onStop();
        screenTracker.trackScreenView(AnalyticsScreen.LOYALTY_PROGRAM);
    }
}
