/*
 * Binds the item_main_screen_brands layout, a LinearLayout root with a title text and a recycler
 * view for the brand list. There is no one-argument inflate, so callers pass a parent and the
 * attach flag. The three-argument inflate builds the tree and hands its root to bind, which fills
 * the fields or throws when a child id is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevia.sklad.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainScreenBrandsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as the root, exposed as a public field; it is not a separate child view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView brandsTitle;

  @NonNull
  public final RecyclerView brandsList;

  private MainScreenBrandsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView brandsTitle,
      @NonNull RecyclerView brandsList) {
    this.rootView = rootView;
    this.container = container;
    this.brandsTitle = brandsTitle;
    this.brandsList = brandsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns this layout's root rather than parent because attaching is off; addView
    // below attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_screen_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBrandsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // container comes from casting the root, not from an id lookup, so it can never be reported
      // missing; a root that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout container = (LinearLayout) rootView;

      // Both children are found by the ids brands_title_tv and main_brands_rv, which differ from
      // the field names, so a message naming a missing view uses those resource entries.
      id = R.id.brands_title_tv;
      TextView brandsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (brandsTitle == null) {
        break missingId;
      }

      id = R.id.main_brands_rv;
      RecyclerView brandsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (brandsList == null) {
        break missingId;
      }

      return new MainScreenBrandsBinding((LinearLayout) rootView, container, brandsTitle,
          brandsList);
    }
    // Only the two id lookups can reach here, so the reported name is always brands_title_tv or
    // main_brands_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
