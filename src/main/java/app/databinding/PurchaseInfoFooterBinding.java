/*
 * Binds the footer of a purchase details view: label and value text pairs for date, delivery,
 * loyalty, pay state and sum, a receipt label, two state icons and a Barrier. inflate creates
 * R.layout.item_purchase_info_footer without attaching it, optionally adds it to parent, then
 * calls bind. bind checks fourteen ids in alphabetical order and builds the binding only when each
 * is found, otherwise throwing with the name of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrevia.sklad.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PurchaseInfoFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each label field pairs with a value field; values come from the plain _tv ids and labels from
   * the _label_tv ids, except pay state, whose value comes from R.id.purchase_paystae_tv.
   */
  @NonNull
  public final TextView purchaseDateLabel;

  @NonNull
  public final TextView purchaseDateValue;

  @NonNull
  public final TextView purchaseDeliveryLabel;

  @NonNull
  public final TextView purchaseDeliveryValue;

  @NonNull
  public final TextView purchaseLoyalLabel;

  @NonNull
  public final TextView purchaseLoyalValue;

  /**
   * Declared before its label and filled from R.id.purchase_paystae_tv, the id that sorts ahead of
   * purchase_paystate_label_tv.
   */
  @NonNull
  public final TextView purchasePaystateValue;

  @NonNull
  public final TextView purchasePaystateLabel;

  /**
   * Unlike the other labels, the receipt label has no matching value view in this binding.
   */
  @NonNull
  public final TextView purchaseReceiptLabel;

  @NonNull
  public final ImageView purchaseStateAlert;

  /**
   * A ConstraintLayout Barrier is a helper View, so it is found by id like the others; its id is
   * R.id.purchase_state_barier.
   */
  @NonNull
  public final Barrier purchaseStateBarrier;

  @NonNull
  public final ImageView purchaseStateOk;

  @NonNull
  public final TextView purchaseSumLabel;

  @NonNull
  public final TextView purchaseSumValue;

  /**
   * Arguments are positional and mostly TextView, so a swapped pair compiles; they must stay in
   * the same order as the call at the end of bind.
   */
  private PurchaseInfoFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView purchaseDateLabel, @NonNull TextView purchaseDateValue,
      @NonNull TextView purchaseDeliveryLabel, @NonNull TextView purchaseDeliveryValue,
      @NonNull TextView purchaseLoyalLabel, @NonNull TextView purchaseLoyalValue,
      @NonNull TextView purchasePaystateValue, @NonNull TextView purchasePaystateLabel,
      @NonNull TextView purchaseReceiptLabel, @NonNull ImageView purchaseStateAlert,
      @NonNull Barrier purchaseStateBarrier, @NonNull ImageView purchaseStateOk,
      @NonNull TextView purchaseSumLabel, @NonNull TextView purchaseSumValue) {
    this.rootView = rootView;
    this.purchaseDateLabel = purchaseDateLabel;
    this.purchaseDateValue = purchaseDateValue;
    this.purchaseDeliveryLabel = purchaseDeliveryLabel;
    this.purchaseDeliveryValue = purchaseDeliveryValue;
    this.purchaseLoyalLabel = purchaseLoyalLabel;
    this.purchaseLoyalValue = purchaseLoyalValue;
    this.purchasePaystateValue = purchasePaystateValue;
    this.purchasePaystateLabel = purchasePaystateLabel;
    this.purchaseReceiptLabel = purchaseReceiptLabel;
    this.purchaseStateAlert = purchaseStateAlert;
    this.purchaseStateBarrier = purchaseStateBarrier;
    this.purchaseStateOk = purchaseStateOk;
    this.purchaseSumLabel = purchaseSumLabel;
    this.purchaseSumValue = purchaseSumValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseInfoFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the footer, not parent; parent is used for layout params
    // and, when attachToParent is true, must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_purchase_info_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseInfoFooterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow the alphabetical order of the ids, so purchase_date_label_tv is checked first
    // and purchase_sum_tv last; if both delivery ids are missing, the message names
    // purchase_delivery_label_tv.
    missingId: {
      id = R.id.purchase_date_label_tv;
      TextView purchaseDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDateLabel == null) {
        break missingId;
      }

      id = R.id.purchase_date_tv;
      TextView purchaseDateValue = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDateValue == null) {
        break missingId;
      }

      id = R.id.purchase_delivery_label_tv;
      TextView purchaseDeliveryLabel = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDeliveryLabel == null) {
        break missingId;
      }

      id = R.id.purchase_delivery_tv;
      TextView purchaseDeliveryValue = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDeliveryValue == null) {
        break missingId;
      }

      id = R.id.purchase_loyal_label_tv;
      TextView purchaseLoyalLabel = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLoyalLabel == null) {
        break missingId;
      }

      id = R.id.purchase_loyal_tv;
      TextView purchaseLoyalValue = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLoyalValue == null) {
        break missingId;
      }

      id = R.id.purchase_paystae_tv;
      TextView purchasePaystateValue = ViewBindings.findChildViewById(rootView, id);
      if (purchasePaystateValue == null) {
        break missingId;
      }

      id = R.id.purchase_paystate_label_tv;
      TextView purchasePaystateLabel = ViewBindings.findChildViewById(rootView, id);
      if (purchasePaystateLabel == null) {
        break missingId;
      }

      id = R.id.purchase_receipt_label_tv;
      TextView purchaseReceiptLabel = ViewBindings.findChildViewById(rootView, id);
      if (purchaseReceiptLabel == null) {
        break missingId;
      }

      id = R.id.purchase_state_alert_iv;
      ImageView purchaseStateAlert = ViewBindings.findChildViewById(rootView, id);
      if (purchaseStateAlert == null) {
        break missingId;
      }

      id = R.id.purchase_state_barier;
      // The result is cast to Barrier, so a view of another class under this id throws
      // ClassCastException rather than breaking out.
      Barrier purchaseStateBarrier = ViewBindings.findChildViewById(rootView, id);
      if (purchaseStateBarrier == null) {
        break missingId;
      }

      id = R.id.purchase_state_ok_iv;
      ImageView purchaseStateOk = ViewBindings.findChildViewById(rootView, id);
      if (purchaseStateOk == null) {
        break missingId;
      }

      id = R.id.purchase_sum_label_tv;
      TextView purchaseSumLabel = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSumLabel == null) {
        break missingId;
      }

      id = R.id.purchase_sum_tv;
      TextView purchaseSumValue = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSumValue == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new PurchaseInfoFooterBinding((ConstraintLayout) rootView, purchaseDateLabel,
          purchaseDateValue, purchaseDeliveryLabel, purchaseDeliveryValue, purchaseLoyalLabel,
          purchaseLoyalValue, purchasePaystateValue, purchasePaystateLabel, purchaseReceiptLabel,
          purchaseStateAlert, purchaseStateBarrier, purchaseStateOk, purchaseSumLabel,
          purchaseSumValue);
    }
    // The int id is turned into its name so the message is readable; only the first missing view
    // is reported, even if later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
