/*
 * Binds the activity_product_full_screen_media layout to its close button, its RecyclerView and
 * its ViewPager2. inflate builds the tree without attaching it, adds it to the parent only when
 * attachToParent is true, and then calls bind. bind looks up each required child in turn and
 * returns the binding only if all three exist; otherwise it throws with the name of the first
 * missing id. The root is cast to RelativeLayout, so the layout's top view must be one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renrevia.sklad.R;

public final class ActivityProductFullScreenMediaBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageButton closeScreenButton;

  public final RecyclerView productMediaRV;

  public final ViewPager2 productMediaViewPager;

  private ActivityProductFullScreenMediaBinding(RelativeLayout rootView,
      AppCompatImageButton closeScreenButton, RecyclerView productMediaRV,
      ViewPager2 productMediaViewPager) {
    this.rootView = rootView;
    this.closeScreenButton = closeScreenButton;
    this.productMediaRV = productMediaRV;
    this.productMediaViewPager = productMediaViewPager;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityProductFullScreenMediaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityProductFullScreenMediaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflation from attaching, so the root returned is the layout's top view
    // and the addView below is the only attach step.
    View root = inflater.inflate(R.layout.activity_product_full_screen_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityProductFullScreenMediaBinding bind(View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in a fixed order. The first null breaks out with id set to that view, so later
    // views are never checked. For example, if only productMediaRV is missing, closeScreenButton
    // is found, and the message names productMediaRV without reaching productMediaViewPager.
    missingId: {
      id = R.id.closeScreenButton;
      AppCompatImageButton closeScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (closeScreenButton == null) {
        break missingId;
      }

      id = R.id.productMediaRV;
      RecyclerView productMediaRV = ViewBindings.findChildViewById(rootView, id);
      if (productMediaRV == null) {
        break missingId;
      }

      id = R.id.productMediaViewPager;
      ViewPager2 productMediaViewPager = ViewBindings.findChildViewById(rootView, id);
      if (productMediaViewPager == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type would cause a ClassCastException.
      return new ActivityProductFullScreenMediaBinding((RelativeLayout) rootView, closeScreenButton,
          productMediaRV, productMediaViewPager);
    }
    // getResourceName turns the int id into its full resource name for the exception text; it is
    // called only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
