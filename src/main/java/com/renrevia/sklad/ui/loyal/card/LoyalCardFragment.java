/*
 * Shows the loyalty card screen and acts as the QrCodeView through which LoyalCardPresenter drives
 * it. The presenter calls the show* methods to switch between the offline QR, online QR,
 * unauthorized, empty, block and error panels; each one hides the other panels and fades its own
 * in. Taps on buttons are forwarded to presenter methods, and the auth button starts
 * GlobalActivity. The lifecycle order matters: injection happens in onCreate, views are bound and
 * presenter.onRefresh() is called in onViewCreated, and views are unbound in onDestroyView. Screen
 * brightness raised for a QR code is restored in onPause.
 */
package com.renrevia.sklad.ui.loyal.card;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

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
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.navigation.RouterProvider;

import di.AppInjector;

import java.util.Locale;

import app.account.LoyalCardPresenter;
import qrcode.QrCodeView;

import app.util.DateUtils;
import app.util.DialogHelper;
import app.util.ScreenBrightness;
import app.util.QrCodeSessionHelper;
import app.util.StringUtils;
import app.util.FormatUtils;
import utils.ViewUtils;

import moxy.MvpAppCompatFragment;

/**
 * Every bound view field below is null until ButterKnife.bind runs in onViewCreated, so any
 * presenter callback that touches a panel must arrive after that and before onDestroyView unbinds
 * them.
 */
@SuppressLint("NonConstantResourceId")
public class LoyalCardFragment extends MvpAppCompatFragment implements QrCodeView {

    /**
     * The duration passed to every ViewUtils.fadeIn call in this class, so all panels and QR
     * images animate in at the same speed.
     */
    private final int defaultAnimDuration = 500;

    /**
     * Package-private and not assigned anywhere in this class. It is dereferenced from
     * onViewCreated and by every click handler, so it must be set before the view is created.
     */
    LoyalCardPresenter presenter;

    /**
     * The presenter comes from the app component. It gets a router only when getParentFragment() is a
     * RouterProvider; otherwise it is returned without one.
     */
    public LoyalCardPresenter createPresenter() {
        var presenter = AprilApp.getInstance().getRepository().getLoyalCardPresenter();
        if (getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
            presenter.setRouter(((RouterProvider) getParentFragment()).getRouter());
        }
        return presenter;
    }

    /**
     * Holds the ButterKnife binding made in onViewCreated; onDestroyView calls unbind on it, which
     * expects onViewCreated to have run first.
     */
    private Unbinder unbinder;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.animation_view)
    LottieAnimationView animationView;

    @BindView(R.id.no_period_view)
    LinearLayout noPeriodView;

    @BindView(R.id.period_view)
    LinearLayout periodView;

    @BindView(R.id.no_period_save_description)
    TextView noPeriodSaveDescription;

    @BindView(R.id.period_bg)
    ImageView periodBg;

    @BindView(R.id.period_expires_date)
    TextView periodExpiresDate;

    @BindView(R.id.period_save_description)
    TextView periodSaveDescription;

    @BindView(R.id.offline_qr_code_view)
    LinearLayout offlineQRCodeView;

    @BindView(R.id.progress_bar_offline_qr_code)
    ProgressBar progressBarOfflineQRCode;

    @BindView(R.id.offline_qr_code_image)
    ImageView offlineQRCodeImage;

    @BindView(R.id.offline_qr_code_left)
    TextView offlineQRCodeLeft;

    @BindView(R.id.online_qr_code_view)
    LinearLayout onlineQRCodeView;

    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    @BindView(R.id.block_view)
    LinearLayout blockView;

    @BindView(R.id.error_view)
    LinearLayout errorView;

    @BindView(R.id.error_title)
    TextView errorTitle;

    @BindView(R.id.empty_card_title)
    TextView emptyCardTitle;

    @BindView(R.id.block_card_title)
    TextView blockCardTitle;

    @BindView(R.id.empty_card_text)
    TextView emptyCardText;

    @BindView(R.id.block_card_text)
    TextView blockCardText;

    @BindView(R.id.offline_qr_code_count_warning_text)
    TextView offlineQrCodeCountWarningText;

    @BindView(R.id.offline_qr_code_count_warning_description)
    TextView offlineQrCodeCountWarningDescription;

    @BindView(R.id.offline_qr_code_count_warning_view)
    CardView offlineQrCodeCountWarningView;

    @BindView(R.id.offline_qr_code_update_error_view)
    RelativeLayout offlineQrCodeUpdateErrorView;

    @BindView(R.id.online_qr_code_image)
    ImageView onlineQRCodeImage;

    @BindView(R.id.progress_bar_online_qr_code)
    ProgressBar progressBarOnlineQRCode;

    @BindView(R.id.online_qr_code_update_view)
    RelativeLayout onlineQrCodeUpdateView;

    @BindView(R.id.offline_qr_code_update_view)
    RelativeLayout offlineQrCodeUpdateView;

    @BindView(R.id.loyal_block_tooltip)
    ImageButton loyalBlockTooltip;

    @BindView(R.id.unauthorized_view)
    ConstraintLayout unauthorizedView;

    @BindView(R.id.auth_button)
    AppCompatButton authButton;

    @BindView(R.id.auth_card_title)
    TextView authCardTitle;

    @BindView(R.id.auth_card_text)
    TextView authCardText;

    @BindView(R.id.offline_qr_code_get_button)
    AppCompatButton offlineQrCodeGetButton;

    @BindView(R.id.offline_qr_code_show_button)
    AppCompatButton offlineQrCodeShowButton;

    @BindView(R.id.buy_period_button)
    AppCompatButton buyPeriodButton;

    @BindView(R.id.renew_period_button)
    AppCompatButton renewPeriodButton;

    @BindView(R.id.loyal_block_button)
    AppCompatButton loyalBlockButton;

    @BindView(R.id.loyal_empty_button)
    AppCompatButton loyalEmptyButton;

    @BindView(R.id.pharmacies_button)
    AppCompatButton pharmaciesButton;

    @BindView(R.id.feedback_button)
    AppCompatButton feedbackButton;

    /**
     * Used in onResume and onPause to report the QR screen to analytics, so it must be set before
     * the fragment resumes.
     */
    TrackingManager screenTracker;

    /**
     * Wires every clickable view to its handler. It must run after ButterKnife.bind, because the
     * button fields are null before that. Both the renew and buy buttons lead to loyalty options,
     * and both the empty and block buttons lead to the loyalty description.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setClickListeners() {
        buyPeriodButton.setOnClickListener(this::onBuyPeriodClick);
        renewPeriodButton.setOnClickListener(this::onRenewPeriodClick);
        offlineQrCodeGetButton.setOnClickListener(this::onOfflineGetClick);
        offlineQrCodeShowButton.setOnClickListener(this::onOfflineShowClick);
        onlineQrCodeUpdateView.setOnClickListener(this::onOnlineUpdateClick);
        offlineQrCodeUpdateErrorView.setOnClickListener(this::onOfflineErrorUpdateClick);
        offlineQrCodeUpdateView.setOnClickListener(this::onOfflineUpdateClick);
        loyalEmptyButton.setOnClickListener(this::onLoyalEmptyClick);
        loyalBlockButton.setOnClickListener(this::onLoyalBlockClick);
        loyalBlockTooltip.setOnClickListener(this::onBlockTooltipClick);
        pharmaciesButton.setOnClickListener(this::onPharmaciesClick);
        feedbackButton.setOnClickListener(this::onFeedbackClick);
        authButton.setOnClickListener(this::onAuthClick);
    }

    /**
     * Opens the info bottom sheet with isPositive false, so the loyalty button in the sheet stays
     * hidden and only the title, text and close button are usable.
     */
    private void onBlockTooltipClick(View v) {
        showInfoDialog(getString(R.string.dialog_info_title), getString(R.string.loyal_card_block_dialog_info_text), false);
    }

    private void navigateToAuth() {
        // Nothing happens when getActivity() is null. The extras request auth without the first-run flow or
        // the animation.
        if (getActivity() != null) {
            var intent = new Intent(getActivity(), GlobalActivity.class);
            intent.putExtra("KEY_INTENT_IS_FIRST_RUN_APP", false);
            intent.putExtra("NEED_AUTH", true);
            intent.putExtra("NEED_PLAY_ANIMATION", false);
            startActivity(intent);
            getActivity().finish();
        }
    }

    private void onPharmaciesClick(View v) {
        presenter.openCityPicker();
    }

    private void onFeedbackClick(View v) {
        presenter.openFeedback();
    }

    private void onAuthClick(View v) {
        navigateToAuth();
    }

    /**
     * The "get" button goes to presenter.loadOnline(false), while the "show" button below goes to
     * loadOffline(false). The two offline buttons therefore start different presenter flows.
     */
    private void onOfflineGetClick(View v) {
        presenter.loadOnline(false);
    }

    private void onOfflineShowClick(View v) {
        presenter.loadOffline(false);
    }

    private void onOnlineUpdateClick(View v) {
        presenter.loadQrCode(false);
    }

    /**
     * The error panel's update view and the offline panel's update view both reload the whole
     * screen through onRefresh rather than reloading a single QR code.
     */
    private void onOfflineErrorUpdateClick(View v) {
        presenter.onRefresh();
    }

    private void onOfflineUpdateClick(View v) {
        presenter.onRefresh();
    }

    private void onBuyPeriodClick(View v) {
        presenter.openLoyaltyOptions();
    }

    private void onRenewPeriodClick(View v) {
        presenter.openLoyaltyOptions();
    }

    private void onLoyalEmptyClick(View v) {
        presenter.openLoyaltyMore();
    }

    private void onLoyalBlockClick(View v) {
        presenter.openLoyaltyMore();
    }

    /**
     * Positive answer of the confirm dialog opened by showConfirmDialog; the presenter retries the
     * pending request.
     */
    private void onConfirmPositive() {
        presenter.onRetry();
    }

    /**
     * Negative answer of the confirm dialog; the presenter is asked to re-enable the buttons,
     * presumably the ones it turned off while waiting for the user's choice.
     */
    private void onConfirmNegative() {
        presenter.enableButtons();
    }

    /**
     * Dismisses the sheet after navigating, so it does not stay on top of the screen that was
     * opened.
     */
    private void onBottomSheetButtonClick(BottomSheetDialog dialog, View v) {
        presenter.openLoyaltyMore();
        dialog.dismiss();
    }

    private void applyDensityTextSizes() {
        // Smaller card texts on low-density screens
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        // Only these three exact density buckets match. For example, densityDpi 240 (HIGH) shrinks
        // titles to 16sp and texts to 12sp, while 320 (XHIGH) or a non-bucket value such as 280
        // keeps the layout's sizes.
        if (densityDpi == DisplayMetrics.DENSITY_LOW
                || densityDpi == DisplayMetrics.DENSITY_MEDIUM
                || densityDpi == DisplayMetrics.DENSITY_HIGH) {
            authCardTitle.setTextSize(16);
            authCardText.setTextSize(12);
            blockCardTitle.setTextSize(16);
            blockCardText.setTextSize(12);
            emptyCardTitle.setTextSize(16);
            emptyCardText.setTextSize(12);
        }
    }

    /**
     * Rebuilds the view's current text as a SpannableString that is bold and coloured primary_pink
     * over the first occurrence of savedRubles. The caller must set the full text first and pass
     * exactly the substring that was formatted into it.
     */
    private void highlightSavedAmount(TextView textView, String savedRubles) {
        if (getContext() == null) {
            return;
        }
        String str = textView.getText().toString();
        // The start and end indexes come from the same indexOf, so only the first match is styled.
        // For "You saved 150 ₽" with savedRubles "150 ₽", the span covers just that amount.
        int start = str.indexOf(savedRubles);
        int end = str.indexOf(savedRubles) + savedRubles.length();

        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        SpannableString span = new SpannableString(str);
        span.setSpan(boldSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.primary_pink)), start, end, 0);

        textView.setText(span);
    }

    /**
     * Builds a bottom sheet from dialog_no_period_info and null-checks each looked-up view, so a
     * layout without one of these ids still shows the others. When getContext() is null, nothing
     * is shown.
     */
    private void showInfoDialog(String titleText, String descriptText, boolean isPositive) {
        if (getContext() == null) {
            return;
        }
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(R.layout.dialog_no_period_info);

        TextView title = dialog.findViewById(R.id.title_dialog);
        if (title != null) {
            title.setText(titleText);
        }
        TextView description = dialog.findViewById(R.id.description_dialog);
        if (description != null) {
            description.setText(descriptText);
        }
        ImageButton button = dialog.findViewById(R.id.close_dialog);
        if (button != null) {
            button.setOnClickListener(v -> onCloseDialogClick(dialog, v));
        }
        AppCompatButton loyalButton = dialog.findViewById(R.id.loyal_button);
        if (loyalButton != null) {
            loyalButton.setOnClickListener(v -> onBottomSheetButtonClick(dialog, v));
            // isPositive controls only this button's visibility; the close button is always wired.
            // Both listeners dismiss the dialog they were created with.
            ViewUtils.setVisible(loyalButton, isPositive);
        }

        dialog.show();
    }

    // region LyfecycleEvents
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come after super.onCreate and before onViewCreated, which is the first
        // place the presenter and tracker are used.
        super.onCreate(savedInstanceState);
        AppInjector.getInstance().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // QrCodeSessionHelper is attached only when getActivity() is non-null; onDestroyView detaches it under the
        // same check.
        if (getActivity() != null) {
            QrCodeSessionHelper.INSTANCE.attach(getActivity());
        }
        return inflater.inflate(R.layout.fragment_loyal_card, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. Views must be bound before the text sizes and listeners touch them,
        // and onRefresh comes last so that any presenter callback finds bound views.
        unbinder = ButterKnife.bind(this, view);
        applyDensityTextSizes();
        setClickListeners();
        presenter.onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An open event is tracked on each resume and a view event on each pause, so leaving and
        // returning counts the screen again.
        screenTracker.trackScreenOpen(AnalyticsScreen.QR);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Brightness set to full by setMaxScreenBrightness is reset whenever the fragment pauses,
        // so it does not carry over to other screens or apps.
        setSavedScreenBrightness();
        screenTracker.trackScreenView(AnalyticsScreen.QR);
    }

    @Override
    public void onDestroyView() {
        // The detach pairs with the attach in onCreateView. The views are unbound afterwards, and no bound
        // view may be used after this.
        super.onDestroyView();
        if (getActivity() != null) {
            QrCodeSessionHelper.INSTANCE.detach(getActivity());
        }
        unbinder.unbind();
    }
    // endregion

    public static LoyalCardFragment newInstance() {
        return new LoyalCardFragment();
    }

    /**
     * Showing progress hides all six content panels and stops the error animation, but hiding
     * progress reveals nothing. The presenter must then call one of the panel methods to make
     * content visible.
     */
    @Override
    public void showProgress(boolean show) {
        if (show) {
            animationView.cancelAnimation();

            ViewUtils.hide(offlineQRCodeView);
            ViewUtils.hide(onlineQRCodeView);
            ViewUtils.hide(unauthorizedView);
            ViewUtils.hide(emptyView);
            ViewUtils.hide(blockView);
            ViewUtils.hide(errorView);
            ViewUtils.show(progressBar);
        } else {
            ViewUtils.hide(progressBar);
        }
    }

    /**
     * The QR image is made invisible rather than hidden while loading. showOfflineQrCode later
     * fades it back in after setting the new drawable.
     */
    @Override
    public void showOfflineQrCodeProgress(boolean show) {
        if (show) {
            ViewUtils.makeInvisible(offlineQRCodeImage);
            ViewUtils.show(progressBarOfflineQRCode);
        } else {
            ViewUtils.hide(progressBarOfflineQRCode);
        }
    }

    /**
     * isQrCodeCodeReal picks which button sits under the code. When true, the show button is
     * hidden and the update view is visible; when false, it is the reverse.
     */
    @Override
    public void showOfflineQrCode(Drawable qrCodeBitmap, int qrCodeCount, int qrCodeLimit, boolean isQrCodeCodeReal) {
        offlineQRCodeImage.setImageDrawable(qrCodeBitmap);
        ViewUtils.setVisible(offlineQrCodeShowButton, !isQrCodeCodeReal);
        ViewUtils.setVisible(offlineQrCodeUpdateView, isQrCodeCodeReal);
        ViewUtils.fadeIn(offlineQRCodeImage, null, defaultAnimDuration);
        // The counter text receives count and limit in that order. For example, qrCodeCount 3 and
        // qrCodeLimit 5 fill the format as (3, 5).
        offlineQRCodeLeft.setText(getString(R.string.loyal_card_offline_qr_code_count_left, qrCodeCount, qrCodeLimit));
    }

    /**
     * Only replaces and fades in the image; switching to the online panel is done separately by
     * showOnlineQrCodeView.
     */
    @Override
    public void showOnlineQrCode(Drawable qrCodeBitmap) {
        onlineQRCodeImage.setImageDrawable(qrCodeBitmap);
        ViewUtils.fadeIn(onlineQRCodeImage,null, defaultAnimDuration);
    }

    @Override
    public void showOnlineQrCodeView() {
        ViewUtils.hide(offlineQRCodeView);
        ViewUtils.hide(unauthorizedView);
        ViewUtils.hide(emptyView);
        ViewUtils.hide(blockView);
        ViewUtils.hide(errorView);
        ViewUtils.fadeIn(onlineQRCodeView, null, defaultAnimDuration);
    }

    @Override
    public void showOfflineQrCodeView() {
        ViewUtils.hide(onlineQRCodeView);
        ViewUtils.hide(unauthorizedView);
        ViewUtils.hide(emptyView);
        ViewUtils.hide(blockView);
        ViewUtils.hide(errorView);
        ViewUtils.fadeIn(offlineQRCodeView, null, defaultAnimDuration);
    }

    /**
     * Both brightness methods do nothing once the fragment is detached from its activity.
     */
    @Override
    public void setMaxScreenBrightness() {
        if (getActivity() != null) {
            ScreenBrightness.setFullBrightness(getActivity());
        }
    }

    @Override
    public void setSavedScreenBrightness() {
        if (getActivity() != null) {
            ScreenBrightness.resetBrightness(getActivity());
        }
    }

    /**
     * The period view is shown when the period id has text, and the no-period view otherwise.
     * Exactly one of the two is visible after each call.
     */
    @Override
    public void setLoyalInfo(LoyalInfoModel loyalInfoModel) {
        // True when getPeriodId() has text, and false for a null or blank id. This branch fills
        // the period panel.
        var isPeriodEmpty = StringUtils.hasText(loyalInfoModel.getPeriodId());
        if (isPeriodEmpty) {
            if (loyalInfoModel.getDateEndPeriod() != null) {
                // The end date is formatted with Locale.ENGLISH so its form does not depend on the
                // device locale. When the date is null, the text is cleared so an old date is not
                // left on screen.
                periodExpiresDate.setText(getString(R.string.loyal_card_period_date, DateUtils.formatDotDateIn(loyalInfoModel.getDateEndPeriod(), Locale.ENGLISH)));
            } else {
                periodExpiresDate.setText("");
            }

            // With zero saved, the plain no-save text is shown. Otherwise the formatted amount is
            // inserted into the save text and then highlighted; the same formatRubles result is
            // passed to both steps so the substring search finds it.
            var savedNothing = loyalInfoModel.getSavedRubles() == 0;
            if (savedNothing) {
                periodSaveDescription.setText(R.string.loyal_card_no_save_text);
            } else {
                periodSaveDescription.setText(getString(R.string.loyal_card_save_text, FormatUtils.formatRubles(loyalInfoModel.getSavedRubles())));
                highlightSavedAmount(periodSaveDescription, FormatUtils.formatRubles(loyalInfoModel.getSavedRubles()));
            }

            // The subscribe flag picks both the background pattern and the renew button. When
            // true, pattern_s is used and renew is shown; when false, pattern_xs is used and renew
            // is hidden.
            if (loyalInfoModel.getShowButtonSubscribe()) {
                periodBg.setImageResource(R.drawable.ic_loyal_card_period_pattern_s);
            } else {
                periodBg.setImageResource(R.drawable.ic_loyal_card_period_pattern_xs);
            }

            ViewUtils.setVisible(renewPeriodButton, loyalInfoModel.getShowButtonSubscribe());
        } else {
            // In the no-period case, zero saved uses pattern_m and hides an emptied description.
            // Any other amount uses pattern_s and shows the highlighted amount.
            var savedNothing = loyalInfoModel.getSavedRubles() == 0;
            if (savedNothing) {
                periodBg.setImageResource(R.drawable.ic_loyal_card_period_pattern_m);
                noPeriodSaveDescription.setText("");
            } else {
                periodBg.setImageResource(R.drawable.ic_loyal_card_period_pattern_s);
                noPeriodSaveDescription.setText(getString(R.string.loyal_card_save_text, FormatUtils.formatRubles(loyalInfoModel.getSavedRubles())));
                highlightSavedAmount(noPeriodSaveDescription, FormatUtils.formatRubles(loyalInfoModel.getSavedRubles()));
            }
            ViewUtils.setVisible(noPeriodSaveDescription, !savedNothing);
        }

        ViewUtils.setVisible(noPeriodView, !isPeriodEmpty);
        ViewUtils.setVisible(periodView, isPeriodEmpty);
    }

    /**
     * Toggles the get and show buttons together; the update views are not affected.
     */
    @Override
    public void enableOfflineQrCodeButtons(boolean enable) {
        offlineQrCodeGetButton.setEnabled(enable);
        offlineQrCodeShowButton.setEnabled(enable);
    }

    /**
     * The update view is disabled while the online code loads, so taps on it are ignored until
     * loading ends and it is re-enabled.
     */
    @Override
    public void showOnlineQrCodeProgress(boolean show) {
        if (show) {
            onlineQrCodeUpdateView.setEnabled(false);
            ViewUtils.makeInvisible(onlineQRCodeImage);
            ViewUtils.show(progressBarOnlineQRCode);
        } else {
            onlineQrCodeUpdateView.setEnabled(true);
            ViewUtils.hide(progressBarOnlineQRCode);
        }
    }

    /**
     * Like the other panel switches, this hides every other content panel before fading in its
     * own. The progress bar is handled only by showProgress.
     */
    @Override
    public void showEmpty() {
        ViewUtils.hide(offlineQRCodeView);
        ViewUtils.hide(onlineQRCodeView);
        ViewUtils.hide(unauthorizedView);
        ViewUtils.hide(blockView);
        ViewUtils.hide(errorView);
        ViewUtils.fadeIn(emptyView, null, defaultAnimDuration);
    }

    @Override
    public void showUnauthorized() {
        ViewUtils.hide(offlineQRCodeView);
        ViewUtils.hide(onlineQRCodeView);
        ViewUtils.hide(emptyView);
        ViewUtils.hide(blockView);
        ViewUtils.hide(errorView);
        ViewUtils.fadeIn(unauthorizedView, null, defaultAnimDuration);
    }

    @Override
    public void showBlock() {
        ViewUtils.hide(offlineQRCodeView);
        ViewUtils.hide(onlineQRCodeView);
        ViewUtils.hide(unauthorizedView);
        ViewUtils.hide(emptyView);
        ViewUtils.hide(errorView);
        ViewUtils.fadeIn(blockView, null, defaultAnimDuration);
    }

    /**
     * Fills the error panel, plays the given Lottie animation, and then shows the panel alone. The
     * two flags choose between the count warning and the description, and between the get button
     * and the update view.
     */
    @Override
    public void showErrorView(String lottieAnimation, int errorMessage, int qrCodeCount, int qrCodeLimit,
                              boolean isErrorFullQrCode, boolean isErrorCountShowReport) {
        errorTitle.setText(errorMessage);

        // The count string is passed through FormatUtils.fromHtml, so its resource may contain
        // markup.
        offlineQrCodeCountWarningDescription.setText(FormatUtils.fromHtml(getString(R.string.loyal_card_offline_qr_code_count, qrCodeCount, qrCodeLimit)));

        // When the limit is not yet used up, the warning uses a plural form chosen by qrCodeCount.
        // For example, count 2 with limit 5 builds the plural for 2 and inserts it with 5. When
        // isErrorFullQrCode is true, the fixed "is over" text is used instead.
        offlineQrCodeCountWarningText.setText(!isErrorFullQrCode
                ? getString(R.string.loyal_card_offline_qr_code_count_warning,
                        getResources().getQuantityString(R.plurals.plural_qr_code, qrCodeCount, qrCodeCount), qrCodeLimit)
                : getString(R.string.loyal_card_offline_qr_code_is_over));

        animationView.setAnimation(lottieAnimation);
        animationView.playAnimation();

        // isErrorCountShowReport switches between the plain description and the warning card.
        // isErrorFullQrCode hides the get button and shows the update view that calls onRefresh.
        ViewUtils.setVisible(offlineQrCodeCountWarningDescription, !isErrorCountShowReport);
        ViewUtils.setVisible(offlineQrCodeCountWarningView, isErrorCountShowReport);
        ViewUtils.setVisible(offlineQrCodeGetButton, !isErrorFullQrCode);
        ViewUtils.setVisible(offlineQrCodeUpdateErrorView, isErrorFullQrCode);

        ViewUtils.hide(offlineQRCodeView);
        ViewUtils.hide(onlineQRCodeView);
        ViewUtils.hide(unauthorizedView);
        ViewUtils.hide(emptyView);
        ViewUtils.hide(blockView);
        ViewUtils.fadeIn(errorView,null, defaultAnimDuration);

    }

    /**
     * The message combines a plural of countQrCode with the price. The positive choice calls
     * onRetry, and the negative one calls enableButtons. Nothing is shown without a context.
     */
    @Override
    public void showConfirmDialog(int countQrCode, int priceQrCode) {
        if (getContext() == null) {
            return;
        }
        DialogHelper.showDialog(getContext(), getString(R.string.loyal_card_confirm_dialog_title),
                getString(R.string.loyal_card_confirm_dialog_message, getResources().getQuantityString(R.plurals.plural_qr_code, countQrCode, countQrCode), priceQrCode),
                getString(R.string.loyal_card_confirm_dialog_positive), getString(R.string.cancel),
                this::onConfirmPositive, this::onConfirmNegative);
    }

    /**
     * Static because it only needs the dialog that was passed in; it closes the info sheet without
     * any presenter call.
     */
    private static void onCloseDialogClick(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

}
