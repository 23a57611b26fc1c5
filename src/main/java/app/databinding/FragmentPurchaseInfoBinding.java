/*
 * Binds the fragment_purchase_info layout to nine required child views: a progress wrapper, a back
 * image, cancel, pay and repeat buttons, a barrier, a control wrapper, a RecyclerView and a title.
 * inflate builds the tree, attaches it only on request and calls bind. bind checks each id in a
 * fixed order, returns a binding holding every view, or throws naming the first id it could not
 * find. Callers reach the views through the public final fields and the ConstraintLayout root
 * through getRoot().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;

public final class FragmentPurchaseInfoBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot(), which returns it as a
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout progressWrapper;

  public final ImageView purchaseBackIv;

  public final Button purchaseCancelBtn;

  /**
   * A Barrier is a ConstraintLayout helper view. It is looked up and required like the other
   * views, so the layout must declare one with this id.
   */
  public final Barrier purchaseControlBarrier;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout, found by its own id; it is a
   * different object from rootView.
   */
  public final ConstraintLayout purchaseControlWrapper;

  public final RecyclerView purchaseInfoRv;

  public final Button purchasePayBtn;

  public final Button purchaseRepeatBtn;

  public final TextView purchaseTitleTv;

  private FragmentPurchaseInfoBinding(ConstraintLayout rootView,
      FrameLayout progressWrapper, ImageView purchaseBackIv,
      Button purchaseCancelBtn, Barrier purchaseControlBarrier,
      ConstraintLayout purchaseControlWrapper, RecyclerView purchaseInfoRv,
      Button purchasePayBtn, Button purchaseRepeatBtn,
      TextView purchaseTitleTv) {
    this.rootView = rootView;
    this.progressWrapper = progressWrapper;
    this.purchaseBackIv = purchaseBackIv;
    this.purchaseCancelBtn = purchaseCancelBtn;
    this.purchaseControlBarrier = purchaseControlBarrier;
    this.purchaseControlWrapper = purchaseControlWrapper;
    this.purchaseInfoRv = purchaseInfoRv;
    this.purchasePayBtn = purchasePayBtn;
    this.purchaseRepeatBtn = purchaseRepeatBtn;
    this.purchaseTitleTv = purchaseTitleTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPurchaseInfoBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so the result is detached.
    return inflate(inflater, null, false);
  }

  public static FragmentPurchaseInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout's own root; addView below attaches
    // it only when asked. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_purchase_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPurchaseInfoBinding bind(View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step stores the id before its lookup, so when a step breaks out, id names exactly that
    // view. Example: with purchasePayBtn absent, the first six lookups pass, id becomes
    // R.id.purchasePayBtn, and the last two views are never searched.
    missingId: {
      id = R.id.progress_wrapper;
      FrameLayout progressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (progressWrapper == null) {
        break missingId;
      }

      id = R.id.purchase_back_iv;
      ImageView purchaseBackIv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseBackIv == null) {
        break missingId;
      }

      id = R.id.purchase_cancel_btn;
      Button purchaseCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCancelBtn == null) {
        break missingId;
      }

      id = R.id.purchase_control_barrier;
      Barrier purchaseControlBarrier = ViewBindings.findChildViewById(rootView, id);
      if (purchaseControlBarrier == null) {
        break missingId;
      }

      id = R.id.purchase_control_wrapper;
      ConstraintLayout purchaseControlWrapper = ViewBindings.findChildViewById(rootView, id);
      if (purchaseControlWrapper == null) {
        break missingId;
      }

      id = R.id.purchase_info_rv;
      RecyclerView purchaseInfoRv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInfoRv == null) {
        break missingId;
      }

      // Unlike the other ids here, this one is camelCase, so renaming it in the layout must keep
      // this exact spelling for the lookup to succeed.
      id = R.id.purchasePayBtn;
      Button purchasePayBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchasePayBtn == null) {
        break missingId;
      }

      id = R.id.purchase_repeat_btn;
      Button purchaseRepeatBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseRepeatBtn == null) {
        break missingId;
      }

      id = R.id.purchase_title_tv;
      TextView purchaseTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTitleTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups return non-null. The root cast is the last point that
      // can fail, with ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentPurchaseInfoBinding((ConstraintLayout) rootView, progressWrapper,
          purchaseBackIv, purchaseCancelBtn, purchaseControlBarrier, purchaseControlWrapper,
          purchaseInfoRv, purchasePayBtn, purchaseRepeatBtn, purchaseTitleTv);
    }
    // Only the break path gets here, so id is always set to the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
