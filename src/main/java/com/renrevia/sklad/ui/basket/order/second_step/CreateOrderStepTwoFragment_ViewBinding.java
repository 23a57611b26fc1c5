/*
 * Looks up each view the step-two order fragment uses inside a given root view and stores it in
 * the matching fragment field, then clears all those fields again on unbind. The constructor does
 * every lookup at once, so the layout behind source must contain every listed id with a compatible
 * view type. unbind must come after the constructor and only once; after it the fragment's view
 * fields are null and the binding no longer refers to the fragment.
 */
package com.renrevia.sklad.ui.basket.order.second_step;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;

public class CreateOrderStepTwoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbinding; null marks a binding that has already been
   * cleared.
   */
  private CreateOrderStepTwoFragment target;

  public CreateOrderStepTwoFragment_ViewBinding(CreateOrderStepTwoFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if an id is absent from source or the found
    // view cannot be cast to the given class, so a layout missing any of these views fails here
    // rather than later. The quoted string names the field in that error message.
    target.productsRecycler = Utils.findRequiredViewAsType(source, R.id.products_recycler, "field 'productsRecycler'", RecyclerView.class);
    target.summaryPrice = Utils.findRequiredViewAsType(source, R.id.summary_price, "field 'summaryPrice'", TextView.class);
    target.replacementsBtn = Utils.findRequiredViewAsType(source, R.id.order_step_two_exchange_btn, "field 'replacementsBtn'", Button.class);
    target.continueButton = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'continueButton'", Button.class);
    target.replacementsProgress = Utils.findRequiredViewAsType(source, R.id.replacements_progress, "field 'replacementsProgress'", ProgressBar.class);
    target.stepCount = Utils.findRequiredViewAsType(source, R.id.step_count, "field 'stepCount'", TextView.class);
    target.payWithCardRadioButton = Utils.findRequiredViewAsType(source, R.id.payWithCardRadioButton, "field 'payWithCardRadioButton'", RadioButton.class);
    // These three payment blocks are bound as plain View with findRequiredView, so any view type
    // in the layout is accepted for them and only their presence is checked.
    target.payWithCardBlock = Utils.findRequiredView(source, R.id.payWithCardBlock, "field 'payWithCardBlock'");
    target.payWithSbpRadioButton = Utils.findRequiredViewAsType(source, R.id.payWithSbpRadioButton, "field 'payWithSbpRadioButton'", RadioButton.class);
    target.payWithSbpBlock = Utils.findRequiredView(source, R.id.payWithSbpBlock, "field 'payWithSbpBlock'");
    target.payWithCashRadioButton = Utils.findRequiredViewAsType(source, R.id.payWithCashRadioButton, "field 'payWithCashRadioButton'", RadioButton.class);
    target.payWithCashBlock = Utils.findRequiredView(source, R.id.payWithCashBlock, "field 'payWithCashBlock'");
    target.payWithCardTitle = Utils.findRequiredViewAsType(source, R.id.payWithCardTitle, "field 'payWithCardTitle'", TextView.class);
    target.payWithSbpTitle = Utils.findRequiredViewAsType(source, R.id.payWithSbpTitle, "field 'payWithSbpTitle'", TextView.class);
    target.payWithSbpTooltip = Utils.findRequiredViewAsType(source, R.id.payWithSbpTooltip, "field 'payWithSbpTooltip'", ImageButton.class);
    target.payWithCardTooltip = Utils.findRequiredViewAsType(source, R.id.payWithCardTooltip, "field 'payWithCardTooltip'", ImageButton.class);
    // The field name differs from the layout id here: contentBlock is bound to the contentView id,
    // which must be a ScrollView.
    target.contentBlock = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentBlock'", ScrollView.class);
    target.addressLabel = Utils.findRequiredViewAsType(source, R.id.address_label, "field 'addressLabel'", TextView.class);
    target.sellerDetails = Utils.findRequiredViewAsType(source, R.id.seller_details, "field 'sellerDetails'", TextView.class);
    target.personalDataAgreementText = Utils.findRequiredViewAsType(source, R.id.personal_data_agreement_text, "field 'personalDataAgreementText'", TextView.class);
    target.progressContinue = Utils.findRequiredViewAsType(source, R.id.progress_continue, "field 'progressContinue'", ProgressBar.class);
    target.pharmacyBlock = Utils.findRequiredViewAsType(source, R.id.pharmacy_block, "field 'pharmacyBlock'", LinearLayout.class);
    target.bottomBlock = Utils.findRequiredViewAsType(source, R.id.bottomBlock, "field 'bottomBlock'", LinearLayout.class);
    target.promoCodeInfoText = Utils.findRequiredViewAsType(source, R.id.promoCodeInfoText, "field 'promoCodeInfoText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target before clearing fields makes a second unbind call
    // hit the null check and throw IllegalStateException instead of silently repeating.
    CreateOrderStepTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null, dropping the fragment's references to
    // views of the layout it was bound to; keep this list in step with the constructor when fields
    // are added.
    target.productsRecycler = null;
    target.summaryPrice = null;
    target.replacementsBtn = null;
    target.continueButton = null;
    target.replacementsProgress = null;
    target.stepCount = null;
    target.payWithCardRadioButton = null;
    target.payWithCardBlock = null;
    target.payWithSbpRadioButton = null;
    target.payWithSbpBlock = null;
    target.payWithCashRadioButton = null;
    target.payWithCashBlock = null;
    target.payWithCardTitle = null;
    target.payWithSbpTitle = null;
    target.payWithSbpTooltip = null;
    target.payWithCardTooltip = null;
    target.contentBlock = null;
    target.addressLabel = null;
    target.sellerDetails = null;
    target.personalDataAgreementText = null;
    target.progressContinue = null;
    target.pharmacyBlock = null;
    target.bottomBlock = null;
    target.promoCodeInfoText = null;
  }
}
