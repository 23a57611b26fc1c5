/*
 * Binds the item_purchase_info_header layout: a LinearLayout root with five text views and a
 * nested LinearLayout. Only the inflate that takes a parent exists; it inflates, attaches if
 * asked, and hands the root to bind. bind finds all six children under the root before the private
 * constructor runs, so an instance always has every field set; otherwise it throws, naming the
 * first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;

public final class ItemPurchaseInfoHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView purchaseInfoAddressTv;

  @NonNull
  public final TextView purchaseInfoCodeTv;

  /**
   * A nested LinearLayout, separate from rootView; purchaseInfoCodeTv is resolved on its own
   * against the root, so bind does not check that it sits inside this wrapper.
   */
  @NonNull
  public final LinearLayout purchaseInfoCodeWrapper;

  @NonNull
  public final TextView purchaseInfoDeliveryTv;

  @NonNull
  public final TextView purchaseInfoStateTv;

  @NonNull
  public final TextView purchaseInfoWorktimeTv;

  private ItemPurchaseInfoHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView purchaseInfoAddressTv, @NonNull TextView purchaseInfoCodeTv,
      @NonNull LinearLayout purchaseInfoCodeWrapper, @NonNull TextView purchaseInfoDeliveryTv,
      @NonNull TextView purchaseInfoStateTv, @NonNull TextView purchaseInfoWorktimeTv) {
    this.rootView = rootView;
    this.purchaseInfoAddressTv = purchaseInfoAddressTv;
    this.purchaseInfoCodeTv = purchaseInfoCodeTv;
    this.purchaseInfoCodeWrapper = purchaseInfoCodeWrapper;
    this.purchaseInfoDeliveryTv = purchaseInfoDeliveryTv;
    this.purchaseInfoStateTv = purchaseInfoStateTv;
    this.purchaseInfoWorktimeTv = purchaseInfoWorktimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root proper layout params without attaching it;
    // attaching is done explicitly next.
    View root = inflater.inflate(R.layout.item_purchase_info_header, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseInfoHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checks go alphabetically by id name, from purchase_info_address_tv to
      // purchase_info_worktime_tv; e.g. with the state and worktime views both missing, the error
      // names purchase_info_state_tv.
      id = R.id.purchase_info_address_tv;
      TextView purchaseInfoAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInfoAddressTv == null) {
        break missingId;
      }

      id = R.id.purchase_info_code_tv;
      TextView purchaseInfoCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInfoCodeTv == null) {
        break missingId;
      }

      id = R.id.purchase_info_code_wrapper;
      LinearLayout purchaseInfoCodeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInfoCodeWrapper == null) {
        break missingId;
      }

      id = R.id.purchase_info_delivery_tv;
      TextView purchaseInfoDeliveryTv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInfoDeliveryTv == null) {
        break missingId;
      }

      id = R.id.purchase_info_state_tv;
      TextView purchaseInfoStateTv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInfoStateTv == null) {
        break missingId;
      }

      id = R.id.purchase_info_worktime_tv;
      TextView purchaseInfoWorktimeTv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInfoWorktimeTv == null) {
        break missingId;
      }

      // Only reached with all six children found; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ItemPurchaseInfoHeaderBinding((LinearLayout) rootView, purchaseInfoAddressTv,
          purchaseInfoCodeTv, purchaseInfoCodeWrapper, purchaseInfoDeliveryTv, purchaseInfoStateTv,
          purchaseInfoWorktimeTv);
    }
    // getResourceName gives the full package:type/entry name of the id left by the failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
