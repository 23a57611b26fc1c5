/*
 * Holds typed references to the views of the fragment_main_screen layout, so callers can reach
 * them without repeated lookups. Callers get an instance from inflate, which builds the layout and
 * hands its root to bind, or from bind directly on a view tree that already exists. bind looks up
 * each required child by resource id. The private constructor only receives views that were all
 * found, so every public field is non-null once an instance exists. The object holds no state
 * beyond these final references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;
import com.renrevia.sklad.ui.views.search.SearchView;
import com.google.android.material.appbar.AppBarLayout;

public final class MainScreenBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ImageView barcodeIcon;

  public final RecyclerView listHint;

  public final ImageView logo;

  public final SwipeRefreshLayout mainScreenRefreshSrl;

  public final RecyclerView mainScreenRv;

  public final ImageView notificationsIcon;

  public final ProgressBar progressBar;

  public final RelativeLayout rootHints;

  public final SearchView searchView;

  public final Toolbar toolbar;

  private MainScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView barcodeIcon, @NonNull RecyclerView listHint, @NonNull ImageView logo,
      @NonNull SwipeRefreshLayout mainScreenRefreshSrl, @NonNull RecyclerView mainScreenRv,
      @NonNull ImageView notificationsIcon, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rootHints, @NonNull SearchView searchView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.barcodeIcon = barcodeIcon;
    this.listHint = listHint;
    this.logo = logo;
    this.mainScreenRefreshSrl = mainScreenRefreshSrl;
    this.mainScreenRv = mainScreenRv;
    this.notificationsIcon = notificationsIcon;
    this.progressBar = progressBar;
    this.rootHints = rootHints;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // and is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout params for the root, but attaching is
    // always false here and is done by addView below. Passing attachToParent true with a null
    // parent therefore throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labeled block
    // leaves id naming the view that was not found. Views are checked in a fixed order, and only
    // the first absent one is reported even if several are absent.
    missingId: {
      id = R.id.app_bar_layout;
      // For these typed lookups, a view of another class under the same id fails with
      // ClassCastException at the assignment rather than reaching the null check.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.barcode_icon;
      ImageView barcodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (barcodeIcon == null) {
        break missingId;
      }

      id = R.id.list_hint;
      RecyclerView listHint = ViewBindings.findChildViewById(rootView, id);
      if (listHint == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.main_screen_refresh_srl;
      SwipeRefreshLayout mainScreenRefreshSrl = ViewBindings.findChildViewById(rootView, id);
      if (mainScreenRefreshSrl == null) {
        break missingId;
      }

      id = R.id.main_screen_rv;
      RecyclerView mainScreenRv = ViewBindings.findChildViewById(rootView, id);
      if (mainScreenRv == null) {
        break missingId;
      }

      id = R.id.notifications_icon;
      ImageView notificationsIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationsIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.root_hints;
      RelativeLayout rootHints = ViewBindings.findChildViewById(rootView, id);
      if (rootHints == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all children were already found.
      return new MainScreenBinding((ConstraintLayout) rootView, appBarLayout, barcodeIcon, listHint,
          logo, mainScreenRefreshSrl, mainScreenRv, notificationsIcon, progressBar, rootHints,
          searchView, toolbar);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package-qualified resource name, so a failure at R.id.toolbar yields a message ending in the
    // toolbar entry's name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
