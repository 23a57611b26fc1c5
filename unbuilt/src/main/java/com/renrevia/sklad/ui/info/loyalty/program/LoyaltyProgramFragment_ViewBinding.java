package com.renrevia.sklad.ui.info.loyalty.program;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.renrevia.sklad.R;

import viewutils.ViewFinder;

/**
 * Fills every view field of the fragment from the inflated layout and clears them all again in
 * unbind. One instance serves a single bind/unbind cycle.
 */
public class LoyaltyProgramFragment_ViewBinding implements Unbinder {
  private LoyaltyProgramFragment target;

  /**
   * Each id must exist in source and hold a view of the listed type. The quoted text names the
   * field that the lookup fills.
   */
  public LoyaltyProgramFragment_ViewBinding(LoyaltyProgramFragment target, View source) {
    this.target = target;

    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = ViewFinder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.errorView = ViewFinder.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.contentView = ViewFinder.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.blockView = ViewFinder.findRequiredViewAsType(source, R.id.block_view, "field 'blockView'", LinearLayout.class);
    target.emptyView = ViewFinder.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.unauthorizedView = ViewFinder.findRequiredViewAsType(source, R.id.unauthorized_view, "field 'unauthorizedView'", LinearLayout.class);
    target.feedbackButton = ViewFinder.findRequiredViewAsType(source, R.id.feedback_button, "field 'feedbackButton'", AppCompatButton.class);
    target.pharmaciesButton = ViewFinder.findRequiredViewAsType(source, R.id.pharmacies_button, "field 'pharmaciesButton'", AppCompatButton.class);
    target.authButton = ViewFinder.findRequiredViewAsType(source, R.id.auth_button, "field 'authButton'", AppCompatButton.class);
    target.buyPeriodButton = ViewFinder.findRequiredViewAsType(source, R.id.buy_period_button, "field 'buyPeriodButton'", AppCompatButton.class);
    target.loyalButton = ViewFinder.findRequiredViewAsType(source, R.id.loyal_button, "field 'loyalButton'", AppCompatButton.class);
    target.errorText = ViewFinder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorTitle = ViewFinder.findRequiredViewAsType(source, R.id.error_title, "field 'errorTitle'", TextView.class);
    target.errorAnimationView = ViewFinder.findRequiredViewAsType(source, R.id.error_animation_view, "field 'errorAnimationView'", LottieAnimationView.class);
    target.noPeriodAnimationView = ViewFinder.findRequiredViewAsType(source, R.id.no_period_animation_view, "field 'noPeriodAnimationView'", LottieAnimationView.class);
    target.repeatButton = ViewFinder.findRequiredViewAsType(source, R.id.repeat_button, "field 'repeatButton'", AppCompatButton.class);
    target.noPeriodView = ViewFinder.findRequiredViewAsType(source, R.id.no_period_view, "field 'noPeriodView'", LinearLayout.class);
    target.periodView = ViewFinder.findRequiredViewAsType(source, R.id.period_view, "field 'periodView'", LinearLayout.class);
    target.periodSaveDescription = ViewFinder.findRequiredViewAsType(source, R.id.period_save_description, "field 'periodSaveDescription'", TextView.class);
    target.periodSaveText = ViewFinder.findRequiredViewAsType(source, R.id.period_save_text, "field 'periodSaveText'", TextView.class);
    target.periodExpiresDate = ViewFinder.findRequiredViewAsType(source, R.id.period_expires_date, "field 'periodExpiresDate'", TextView.class);
    target.noPeriodTitle = ViewFinder.findRequiredViewAsType(source, R.id.no_period_title, "field 'noPeriodTitle'", TextView.class);
    target.noPeriodSaveDescription = ViewFinder.findRequiredViewAsType(source, R.id.no_period_save_description, "field 'noPeriodSaveDescription'", TextView.class);
    target.noPeriodSaveText = ViewFinder.findRequiredViewAsType(source, R.id.no_period_save_text, "field 'noPeriodSaveText'", TextView.class);
    target.applyPromoCodeView = ViewFinder.findRequiredViewAsType(source, R.id.apply_promo_code_view, "field 'applyPromoCodeView'", TextView.class);
    target.rootView = ViewFinder.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    // The fields are cleared through a local copy because this.target is nulled first.
    LoyaltyProgramFragment target = this.target;
    // Because this.target is nulled before the fields, a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the fragment's references to the old view tree. A field added
    // to the constructor needs a matching line here.
    target.toolbar = null;
    target.progressBar = null;
    target.errorView = null;
    target.contentView = null;
    target.blockView = null;
    target.emptyView = null;
    target.unauthorizedView = null;
    target.feedbackButton = null;
    target.pharmaciesButton = null;
    target.authButton = null;
    target.buyPeriodButton = null;
    target.loyalButton = null;
    target.errorText = null;
    target.errorTitle = null;
    target.errorAnimationView = null;
    target.noPeriodAnimationView = null;
    target.repeatButton = null;
    target.noPeriodView = null;
    target.periodView = null;
    target.periodSaveDescription = null;
    target.periodSaveText = null;
    target.periodExpiresDate = null;
    target.noPeriodTitle = null;
    target.noPeriodSaveDescription = null;
    target.noPeriodSaveText = null;
    target.applyPromoCodeView = null;
    target.rootView = null;
  }
}
