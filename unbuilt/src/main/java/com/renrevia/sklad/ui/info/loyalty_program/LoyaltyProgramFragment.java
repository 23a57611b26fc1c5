/*
 * Shows the loyalty program screen as a passive view: a presenter pushes state through the
 * LoyaltyProgramView callbacks, and the fragment toggles which of the progress, error and content
 * areas and the card, bonus and promo-code blocks are visible. User actions (apply promo, more
 * info, options, back) go straight to the presenter, except the title tap and the authorization
 * confirm, which open the sign-in activity directly. View fields are bound in onViewCreated and
 * cleared in onDestroyView, so the view callbacks rely on running between those two. Whether the
 * toolbar shows a back arrow comes from the creation arguments, read in createPresenter and
 * applied in onActivityCreated.
 */
package com.renrevia.sklad.ui.info.loyalty_program;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.april.ui.activity.GlobalActivity;
import com.renrevia.sklad.data.entity.LoyalInfoModel;

import java.util.Locale;

import utils.DateHelper;
import utils.DialogHelper;
import utils.FormatUtils;
import utils.KeyboardUtils;
import utils.ScreenUtils;
import utils.TextHelper;
import utils.ViewUtils;

import moxy.MvpAppCompatFragment;

import screen.BackButtonListener;
import screen.ComponentHolder;
import screen.ScreenComponent;

import loyalty.LoyaltyProgramPresenter;
import loyalty.LoyaltyProgramView;

public class LoyaltyProgramFragment extends MvpAppCompatFragment implements ComponentHolder, BackButtonListener, LoyaltyProgramView {

    /**
     * Receives every forwarded user action and back press from this fragment.
     */
    LoyaltyProgramPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.globalProgress)
    View globalProgress;

    @BindView(R.id.globalError)
    View globalError;

    @BindView(R.id.contentScreen)
    View contentScreen;

    @BindView(R.id.loyal_title)
    TextView screenTitle;

    @BindView(R.id.bonusesBlock)
    View bonusesBlock;

    @BindView(R.id.bonusesValue)
    TextView countBonusesTextView;

    @BindView(R.id.bonusesTitle)
    TextView bonusesTitle;

    @BindView(R.id.cardBlock)
    View cardInfoBlock;

    @BindView(R.id.periodValue)
    TextView periodValue;

    @BindView(R.id.savedRublesValue)
    TextView savedRubblesValue;

    @BindView(R.id.cardDivider)
    View cardDivider;

    @BindView(R.id.promoCodeBlock)
    View promoCodeBlock;

    @BindView(R.id.promoCodeValue)
    EditText promoCodeValue;

    @BindView(R.id.applyButton)
    View applyPromoButton;

    @BindView(R.id.promoProgress)
    View promoCodeProgress;

    @BindView(R.id.moreInfoButton)
    View moreLoyalInfoButton;

    @BindView(R.id.optionsLoyaltyButton)
    TextView optionsLoyaltyButton;

    /**
     * Set by ButterKnife.bind in onViewCreated and used in onDestroyView to clear the bound view
     * fields.
     */
    private Unbinder unbinder;
    /**
     * Filled from the creation arguments in createPresenter; onActivityCreated reads it, so it
     * stays false unless createPresenter ran first.
     */
    private boolean showBackButton = false;

    /**
     * Sends the current field text to the presenter as a plain String; a null Editable sends
     * nothing.
     */
    private void onApplyPromoClick(View v){
        Editable enteredCode = promoCodeValue.getText();
        if(enteredCode != null){
            presenter.applyPromo(enteredCode.toString());
        }
    }

    /**
     * The flag goes into the fragment arguments so it survives the system re-creating the
     * fragment; the key must match the one read in createPresenter.
     */
    public static LoyaltyProgramFragment newInstance(boolean isBackButtonVisible){
        LoyaltyProgramFragment fragment = new LoyaltyProgramFragment();
        Bundle bandle = new Bundle();
        bandle.putBoolean("arg_is_visible_back_button", isBackButtonVisible);
        fragment.setArguments(bandle);
        return fragment;
    }

    /**
     * Opens GlobalActivity asking for authorization and marked as not a first run, then finishes
     * the host activity so back does not return here; a detached fragment with no activity does
     * nothing.
     */
    private void openAuthScreen(){
        if(getActivity() != null) {
            Intent intent = new Intent(getActivity(), GlobalActivity.class);
            intent.putExtra("KEY_INTENT_IS_FIRST_RUN_APP", false);
            intent.putExtra("NEED_AUTH", true);
            startActivity(intent);
            getActivity().finish();
        }
    }

    private void onMoreInfoClick(View v){
        presenter.onMoreInfo();
    }

    private void onOptionsClick(View v){
        presenter.onOptions();
    }

    private void onScreenTitleClick(View v){
        openAuthScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loyalty_program, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound field is touched below; it fills every @BindView field through
        // the generated binding class.
        unbinder = ButterKnife.bind(this, view);

        ScreenUtils.setupToolbar(this, toolbar);

        // Enables the apply button only while the field holds text, so clearing the field disables
        // it again.
        promoCodeValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                applyPromoButton.setEnabled(TextHelper.hasText(promoCodeValue.getText()));
            }
        });

        applyPromoButton.setOnClickListener(this::onApplyPromoClick);
        moreLoyalInfoButton.setOnClickListener(this::onMoreInfoClick);
        optionsLoyaltyButton.setOnClickListener(this::onOptionsClick);
    }

    @Override
    public void showError(String text) {
        DialogHelper.showAlert(getContext(), getString(R.string.error), text, getString(R.string.ok), null);
    }

    @Override
    public void showUnauthorizedState() {
        // Hides the error view and every card-related block before the content area is shown with
        // a sign-in title.
        ViewUtils.hide(globalError, bonusesBlock, cardDivider, cardInfoBlock, promoCodeBlock);
        // getString and ContextCompat need an attached context; when detached the title is left as
        // it was but the content area is still shown.
        if(getContext() != null){
            String mainText = getString(R.string.loyal_card_title_not_auth);
            String colorRole = getString(R.string.loyal_card_title_not_auth_color_part);
            int colorAccent = ContextCompat.getColor(getContext(), R.color.colorAccent);
            screenTitle.setText(FormatUtils.formatColored(mainText, colorRole, colorAccent));
            // Tapping the title leads an unauthorized user to sign in
            screenTitle.setOnClickListener(this::onScreenTitleClick);
        }
        ViewUtils.show(contentScreen);
    }

    @Override
    public void showGlobalError() {
        ViewUtils.hide(globalProgress, contentScreen);
        ViewUtils.show(globalError);
    }

    /**
     * Fetches the presenter from the application component, attaches the screen component to it,
     * and reads the back-arrow flag; a missing argument bundle or key leaves the flag false.
     */
    public LoyaltyProgramPresenter createPresenter(){
        LoyaltyProgramPresenter presenter = AprilApp.getInstance().getAppComponent().getLoyaltyProgramPresenter();
        presenter.attachView(getScreenComponent());

        Bundle bandle = getArguments();
        if(bandle != null){
            showBackButton = bandle.getBoolean("arg_is_visible_back_button", false);
        }
        return presenter;
    }

    @Override
    public void showPromoSuccess(String text) {
        // The accepted code is cleared before the success dialog so the field is empty for the
        // next code.
        promoCodeValue.setText("");
        DialogHelper.showAlert(getContext(), getString(R.string.success), text, getString(R.string.ok), null);
    }

    @Override
    public void showPromoError() {
        DialogHelper.showAlert(getContext(), getString(R.string.error), getString(R.string.loyal_card_error_apply_promo), getString(R.string.ok), null);
    }

    @Override
    public void showLoyaltyInfo(LoyalInfoModel model) {
        ViewUtils.hide(globalError, globalProgress);

        // Both flags default to false so a null model falls into the no-card branch below, which
        // never touches the model.
        boolean isCardNotEmpty = false;
        boolean isPeriodCorrect = false;

        if(model != null){
            isCardNotEmpty = TextHelper.isNotEmpty(model.getBarcode());
            isPeriodCorrect = TextHelper.isNotEmpty(model.getPeriodId());
        }

        // With a barcode and no period id, bonuses, divider, card and promo blocks all start
        // visible; with no barcode all four are hidden and only the title changes.
        ViewUtils.setVisible(bonusesBlock, isCardNotEmpty && !isPeriodCorrect);
        ViewUtils.setVisible(cardDivider, isCardNotEmpty);
        ViewUtils.setVisible(cardInfoBlock,isCardNotEmpty);
        ViewUtils.setVisible(promoCodeBlock, isCardNotEmpty);

        // isCardNotEmpty can only be true when model is non-null, so the getters below need no
        // null check.
        if(isCardNotEmpty){
            screenTitle.setText(getString(R.string.loyal_card_title_with_card));

            // A missing end date shows the empty-period text instead of a date; dates are
            // formatted with Locale.ENGLISH whatever the device locale.
            if(model.getDateEndPeriod() != null){
                periodValue.setText(getString(R.string.loyal_card_periods_format, DateHelper.formatDate(model.getDateEndPeriod(), Locale.ENGLISH)));
                ViewUtils.showBlock(bonusesBlock);
            } else {
                periodValue.setText(getString(R.string.loyal_card_periods_empty));
                ViewUtils.show(bonusesBlock);

            }

            countBonusesTextView.setText(TextHelper.formatCount(model.getBonuses()));
            // The bonus count is cast to int only to pick the plural form of the label; the value
            // itself is shown by the line above.
            bonusesTitle.setText(getResources().getQuantityText(R.plurals.plural_balls, (int) model.getBonuses()));
            savedRubblesValue.setText(FormatUtils.formatRubles(model.getSavedRubles()));

        } else {
            screenTitle.setText(getString(R.string.loyal_card_title_without_card));
        }

        ViewUtils.show(contentScreen);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so toolbar is bound here; the arrow and its listener are added
        // only when the creation arguments asked for them.
        if(showBackButton){
            toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_baseline_arrow_back));
            ScreenUtils.setupToolbar(this, toolbar);
            toolbar.setNavigationOnClickListener(this::onBackClick);
        }
    }

    @Override
    public boolean onBackPressed() {
        presenter.onBack();
        return true;
    }

    private void onBackClick(View view){
        presenter.onBack();
    }

    @Override
    public void showAuthRequired() {
        // The authorize action reuses openAuthScreen; cancel passes no action.
        DialogHelper.showConfirm(getContext(),
                getString(R.string.warning),
                getString(R.string.auth_required_for_order),
                getString(R.string.authorize_title), getString(R.string.cancel), this::openAuthScreen, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field once the view is gone, so later view callbacks would find
        // them null.
        unbinder.unbind();
    }

    @Override
    public void showBuyPeriodAlert() {
        DialogHelper.showAlert(getContext(), getString(R.string.buy_period_alert_title),
                getString(R.string.buy_period_alert_text), getString(R.string.ok), null);
    }

    @Override
    public void setPromoLoading(boolean loading){
        // Hides the keyboard both when a promo request starts and when it ends, and locks the
        // field and button while it runs.
        KeyboardUtils.hideKeyboard(getActivity());
        applyPromoButton.setEnabled(!loading);
        promoCodeValue.setEnabled(!loading);
        ViewUtils.setVisible(promoCodeProgress, loading);
    }

    @Override
    public void setLoading(boolean loading) {
        // Only the start of loading hides content and error; the end just hides the progress,
        // leaving showLoyaltyInfo, showUnauthorizedState or showGlobalError to reveal the right
        // area.
        if(loading){
            ViewUtils.hide(contentScreen, globalError);
        }
        ViewUtils.setVisible(globalProgress, loading);
    }

    @Override
    public ScreenComponent getScreenComponent() {
        return ScreenUtils.getScreenComponent(this);
    }
}
