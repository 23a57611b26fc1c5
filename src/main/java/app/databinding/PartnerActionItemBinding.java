/*
 * Binds the item_partner_action layout to a LinearLayout root with three TextViews and a
 * ShapeableImageView. inflate creates the tree and delegates to bind, which resolves the four
 * children in a fixed order. bind throws on the first absent child, so a returned binding always
 * has every field set.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class PartnerActionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionDescriptionTv;

  @NonNull
  public final ShapeableImageView actionIv;

  @NonNull
  public final TextView actionPeriodTv;

  @NonNull
  public final TextView actionTitleTv;

  private PartnerActionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionDescriptionTv, @NonNull ShapeableImageView actionIv,
      @NonNull TextView actionPeriodTv, @NonNull TextView actionTitleTv) {
    this.rootView = rootView;
    this.actionDescriptionTv = actionDescriptionTv;
    this.actionIv = actionIv;
    this.actionPeriodTv = actionPeriodTv;
    this.actionTitleTv = actionTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new item root, which bind needs, while the parent
    // still supplies layout parameters. A true attachToParent with a null parent would reach
    // addView on null.
    View root = inflater.inflate(R.layout.item_partner_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerActionItemBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the constructor to the exception. id keeps the value set just before
    // the failed lookup, which is the one the message reports.
    missingId: {
      id = R.id.action_description_tv;
      TextView actionDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (actionDescriptionTv == null) {
        break missingId;
      }

      // This binding and PartnerActionBinding both use the id action_iv. Each bind searches only
      // under its own root, so the two lookups stay separate.
      id = R.id.action_iv;
      ShapeableImageView actionIv = ViewBindings.findChildViewById(rootView, id);
      if (actionIv == null) {
        break missingId;
      }

      id = R.id.action_period_tv;
      TextView actionPeriodTv = ViewBindings.findChildViewById(rootView, id);
      if (actionPeriodTv == null) {
        break missingId;
      }

      id = R.id.action_title_tv;
      TextView actionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTitleTv == null) {
        break missingId;
      }

      // Reached only when all four children were found. The cast requires the item root to be a
      // LinearLayout.
      return new PartnerActionItemBinding((LinearLayout) rootView, actionDescriptionTv, actionIv,
          actionPeriodTv, actionTitleTv);
    }
    // For example, a layout without R.id.action_period_tv passes the first two lookups and then
    // reports action_period_tv's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
