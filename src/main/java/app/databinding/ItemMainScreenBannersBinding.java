/*
 * Binds a layout whose root is itself a ViewPager2, so getRoot() and bannersRv return the same
 * object. There are no id lookups: bind only null-checks and casts the root, and only the
 * three-argument inflate is provided.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.renrevia.sklad.R;

public final class ItemMainScreenBannersBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 bannersRv;

  private ItemMainScreenBannersBinding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 bannersRv) {
    this.rootView = rootView;
    this.bannersRv = bannersRv;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainScreenBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_screen_banners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainScreenBannersBinding bind(@NonNull View rootView) {
    // Needed because casting null never fails; without this check both @NonNull fields would end
    // up null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the pager itself, not a child of it; a root of any other class throws
    // ClassCastException here.
    ViewPager2 bannersRv = (ViewPager2) rootView;

    return new ItemMainScreenBannersBinding((ViewPager2) rootView, bannersRv);
  }
}
