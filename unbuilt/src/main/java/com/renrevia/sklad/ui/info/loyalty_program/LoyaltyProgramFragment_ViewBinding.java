/*
 * Connects each view field of LoyaltyProgramFragment to its view in the inflated layout by id, and
 * clears those fields again on unbind. The constructor does every lookup at once, so binding fails
 * straight away if a required id is missing or has the wrong type; the fragment keeps this
 * Unbinder and calls unbind from onDestroyView.
 */
package com.renrevia.sklad.ui.info.loyalty_program;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;

public class LoyaltyProgramFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so a second unbind can be detected.
   */
  private LoyaltyProgramFragment target;

  /**
   * Each lookup throws with the quoted field description if the id is absent; the AsType variants
   * also cast the view to the field's declared class.
   */
  public LoyaltyProgramFragment_ViewBinding(LoyaltyProgramFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.globalProgress = Utils.findRequiredView(source, R.id.globalProgress, "field 'globalProgress'");
    target.globalError = Utils.findRequiredView(source, R.id.globalError, "field 'globalError'");
    target.contentScreen = Utils.findRequiredView(source, R.id.contentScreen, "field 'contentScreen'");
    target.screenTitle = Utils.findRequiredViewAsType(source, R.id.loyal_title, "field 'screenTitle'", TextView.class);
    target.bonusesBlock = Utils.findRequiredView(source, R.id.bonusesBlock, "field 'bonusesBlock'");
    target.countBonusesTextView = Utils.findRequiredViewAsType(source, R.id.bonusesValue, "field 'countBonusesTextView'", TextView.class);
    target.bonusesTitle = Utils.findRequiredViewAsType(source, R.id.bonusesTitle, "field 'bonusesTitle'", TextView.class);
    target.cardInfoBlock = Utils.findRequiredView(source, R.id.cardBlock, "field 'cardInfoBlock'");
    target.periodValue = Utils.findRequiredViewAsType(source, R.id.periodValue, "field 'periodValue'", TextView.class);
    target.savedRubblesValue = Utils.findRequiredViewAsType(source, R.id.savedRublesValue, "field 'savedRubblesValue'", TextView.class);
    target.cardDivider = Utils.findRequiredView(source, R.id.cardDivider, "field 'cardDivider'");
    target.promoCodeBlock = Utils.findRequiredView(source, R.id.promoCodeBlock, "field 'promoCodeBlock'");
    target.promoCodeValue = Utils.findRequiredViewAsType(source, R.id.promoCodeValue, "field 'promoCodeValue'", EditText.class);
    target.applyPromoButton = Utils.findRequiredView(source, R.id.applyButton, "field 'applyPromoButton'");
    target.promoCodeProgress = Utils.findRequiredView(source, R.id.promoProgress, "field 'promoCodeProgress'");
    target.moreLoyalInfoButton = Utils.findRequiredView(source, R.id.moreInfoButton, "field 'moreLoyalInfoButton'");
    target.optionsLoyaltyButton = Utils.findRequiredViewAsType(source, R.id.optionsLoyaltyButton, "field 'optionsLoyaltyButton'", TextView.class);
  }

  @Override
  public void unbind() {
    LoyaltyProgramFragment target = this.target;
    // A second unbind finds target already null and fails fast instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the destroyed view hierarchy, so
    // those views are not kept alive past onDestroyView.
    target.toolbar = null;
    target.globalProgress = null;
    target.globalError = null;
    target.contentScreen = null;
    target.screenTitle = null;
    target.bonusesBlock = null;
    target.countBonusesTextView = null;
    target.bonusesTitle = null;
    target.cardInfoBlock = null;
    target.periodValue = null;
    target.savedRubblesValue = null;
    target.cardDivider = null;
    target.promoCodeBlock = null;
    target.promoCodeValue = null;
    target.applyPromoButton = null;
    target.promoCodeProgress = null;
    target.moreLoyalInfoButton = null;
    target.optionsLoyaltyButton = null;
  }
}
