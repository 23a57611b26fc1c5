/*
 * Looks up every view the loyalty program fragment needs in its inflated layout, stores each one
 * in a field of that fragment, and later clears those fields again. The constructor does all
 * lookups at once, so it must run once the layout holding these ids exists. Unbind must then be
 * called exactly once, when the views are to be dropped, and a second call fails.
 */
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

import butterknife.internal.Utils;

/**
 * Implements the library's Unbinder contract, so the fragment can release all of its bound views
 * through a single unbind call.
 */
public class LoyaltyProgramFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; a null value marks bindings that were
   * already cleared.
   */
  private LoyaltyProgramFragment target;

  /**
   * Each lookup is required: if an id is missing from source, or the view found there is not of
   * the requested class, the lookup throws and the fragment is left only partly bound. The quoted
   * description names the field in that error message.
   */
  public LoyaltyProgramFragment_ViewBinding(LoyaltyProgramFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.blockView = Utils.findRequiredViewAsType(source, R.id.block_view, "field 'blockView'", LinearLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.unauthorizedView = Utils.findRequiredViewAsType(source, R.id.unauthorized_view, "field 'unauthorizedView'", LinearLayout.class);
    target.feedbackButton = Utils.findRequiredViewAsType(source, R.id.feedback_button, "field 'feedbackButton'", AppCompatButton.class);
    target.pharmaciesButton = Utils.findRequiredViewAsType(source, R.id.pharmacies_button, "field 'pharmaciesButton'", AppCompatButton.class);
    target.authButton = Utils.findRequiredViewAsType(source, R.id.auth_button, "field 'authButton'", AppCompatButton.class);
    target.buyPeriodButton = Utils.findRequiredViewAsType(source, R.id.buy_period_button, "field 'buyPeriodButton'", AppCompatButton.class);
    target.loyalButton = Utils.findRequiredViewAsType(source, R.id.loyal_button, "field 'loyalButton'", AppCompatButton.class);
    target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorTitle = Utils.findRequiredViewAsType(source, R.id.error_title, "field 'errorTitle'", TextView.class);
    target.errorAnimationView = Utils.findRequiredViewAsType(source, R.id.error_animation_view, "field 'errorAnimationView'", LottieAnimationView.class);
    target.noPeriodAnimationView = Utils.findRequiredViewAsType(source, R.id.no_period_animation_view, "field 'noPeriodAnimationView'", LottieAnimationView.class);
    target.repeatButton = Utils.findRequiredViewAsType(source, R.id.repeat_button, "field 'repeatButton'", AppCompatButton.class);
    target.noPeriodView = Utils.findRequiredViewAsType(source, R.id.no_period_view, "field 'noPeriodView'", LinearLayout.class);
    target.periodView = Utils.findRequiredViewAsType(source, R.id.period_view, "field 'periodView'", LinearLayout.class);
    target.periodSaveDescription = Utils.findRequiredViewAsType(source, R.id.period_save_description, "field 'periodSaveDescription'", TextView.class);
    target.periodSaveText = Utils.findRequiredViewAsType(source, R.id.period_save_text, "field 'periodSaveText'", TextView.class);
    target.periodExpiresDate = Utils.findRequiredViewAsType(source, R.id.period_expires_date, "field 'periodExpiresDate'", TextView.class);
    target.noPeriodTitle = Utils.findRequiredViewAsType(source, R.id.no_period_title, "field 'noPeriodTitle'", TextView.class);
    target.noPeriodSaveDescription = Utils.findRequiredViewAsType(source, R.id.no_period_save_description, "field 'noPeriodSaveDescription'", TextView.class);
    target.noPeriodSaveText = Utils.findRequiredViewAsType(source, R.id.no_period_save_text, "field 'noPeriodSaveText'", TextView.class);
    target.applyPromoCodeView = Utils.findRequiredViewAsType(source, R.id.apply_promo_code_view, "field 'applyPromoCodeView'", TextView.class);
    // This is the last lookup, and the order of lookups matters only in deciding which missing
    // view is reported first.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local so the instance field can be cleared before the fragment's
    // fields are reset.
    LoyaltyProgramFragment target = this.target;
    // A second unbind finds the target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means this binding no longer holds the fragment and marks it as
    // spent.
    this.target = null;

    // Every field set in the constructor is reset here, so the fragment keeps no views of a layout
    // that is gone. A field added to one list must also be added to the other.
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
