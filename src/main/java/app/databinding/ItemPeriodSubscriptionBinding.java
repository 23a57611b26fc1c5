/*
 * Binds the item_period_subscription_recycler layout to its views: the root itself as container,
 * plus price, economy and select views and their value texts. Only the three-argument inflate is
 * offered, so callers must pass the parent and the attach flag. bind requires each child id in a
 * fixed order and throws naming the first missing one. The root must be a FrameLayout, because it
 * is cast both for container and for the binding's root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;

public final class ItemPeriodSubscriptionBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Not a child lookup: bind fills this with the root view itself, so container and getRoot()
   * always return the same object.
   */
  public final FrameLayout container;

  public final TextView economyValue;

  public final LinearLayout economyView;

  public final TextView priceValue;

  public final ConstraintLayout priceView;

  public final TextView selectValue;

  public final LinearLayout selectView;

  private ItemPeriodSubscriptionBinding(FrameLayout rootView,
      FrameLayout container, TextView economyValue,
      LinearLayout economyView, TextView priceValue,
      ConstraintLayout priceView, TextView selectValue,
      LinearLayout selectView) {
    this.rootView = rootView;
    this.container = container;
    this.economyValue = economyValue;
    this.economyView = economyView;
    this.priceValue = priceValue;
    this.priceView = priceView;
    this.selectValue = selectValue;
    this.selectView = selectView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent-less overload exists here, so a caller must supply parent and attachToParent. A true
   * flag with a null parent fails at addView.
   */
  public static ItemPeriodSubscriptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root of this layout is returned; attaching, when
    // requested, is done separately just below.
    View root = inflater.inflate(R.layout.item_period_subscription_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPeriodSubscriptionBinding bind(View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any missing-id check runs.
      FrameLayout container = (FrameLayout) rootView;

      // From here each id is stored before its lookup, so a break leaves id naming the view that
      // failed; for example, a missing price_view stops the lookups before select_value.
      id = R.id.economy_value;
      TextView economyValue = ViewBindings.findChildViewById(rootView, id);
      if (economyValue == null) {
        break missingId;
      }

      id = R.id.economy_view;
      LinearLayout economyView = ViewBindings.findChildViewById(rootView, id);
      if (economyView == null) {
        break missingId;
      }

      id = R.id.price_value;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.price_view;
      ConstraintLayout priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.select_value;
      TextView selectValue = ViewBindings.findChildViewById(rootView, id);
      if (selectValue == null) {
        break missingId;
      }

      id = R.id.select_view;
      LinearLayout selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container, which is the same object
      // cast earlier.
      return new ItemPeriodSubscriptionBinding((FrameLayout) rootView, container, economyValue,
          economyView, priceValue, priceView, selectValue, selectView);
    }
    // Runs only after a break, so id is always one of the six child ids; container can never be
    // the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
