/*
 * Binds the fragment_promo_set_all layout to a ConstraintLayout root and seven children. The
 * children are an error view, a progress bar inside a FrameLayout, a SwipeRefreshLayout, a
 * RecyclerView, an app bar and a MaterialToolbar. Both inflate overloads create the view tree and
 * end in bind. bind resolves each child in a fixed order and either returns a complete binding or
 * throws with the first missing id. The references are final, so they stay tied to the tree they
 * were found in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.belrero.android.errors.AprilErrorView;

public final class PromoSetAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AprilErrorView allPromoError;

  /**
   * The progress bar and its wrapper are bound as separate fields, so each can be reached without
   * walking the view tree.
   */
  @NonNull
  public final ProgressBar allPromoProgress;

  @NonNull
  public final FrameLayout allPromoProgressWrapperFl;

  @NonNull
  public final SwipeRefreshLayout allPromoSetRefresh;

  @NonNull
  public final RecyclerView allPromoSetRv;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private PromoSetAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull AprilErrorView allPromoError, @NonNull ProgressBar allPromoProgress,
      @NonNull FrameLayout allPromoProgressWrapperFl,
      @NonNull SwipeRefreshLayout allPromoSetRefresh, @NonNull RecyclerView allPromoSetRv,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.allPromoError = allPromoError;
    this.allPromoProgress = allPromoProgress;
    this.allPromoProgressWrapperFl = allPromoProgressWrapperFl;
    this.allPromoSetRefresh = allPromoSetRefresh;
    this.allPromoSetRv = allPromoSetRv;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoSetAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, which leaves the root detached and without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoSetAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment returns the ConstraintLayout root rather than the parent, so
    // bind always receives this layout. The addView call then attaches the root when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_promo_set_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoSetAllBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching and breaks on null. Children later in the order are not
    // checked once one is missing.
    missingId: {
      id = R.id.all_promo_error;
      AprilErrorView allPromoError = ViewBindings.findChildViewById(rootView, id);
      if (allPromoError == null) {
        break missingId;
      }

      id = R.id.all_promo_progress;
      ProgressBar allPromoProgress = ViewBindings.findChildViewById(rootView, id);
      if (allPromoProgress == null) {
        break missingId;
      }

      id = R.id.all_promo_progress_wrapper_fl;
      FrameLayout allPromoProgressWrapperFl = ViewBindings.findChildViewById(rootView, id);
      if (allPromoProgressWrapperFl == null) {
        break missingId;
      }

      id = R.id.all_promo_set_refresh;
      SwipeRefreshLayout allPromoSetRefresh = ViewBindings.findChildViewById(rootView, id);
      if (allPromoSetRefresh == null) {
        break missingId;
      }

      id = R.id.all_promo_set_rv;
      RecyclerView allPromoSetRv = ViewBindings.findChildViewById(rootView, id);
      if (allPromoSetRv == null) {
        break missingId;
      }

      // The field is appBarLayout, and here the id is app_bar_layout, unlike the appbar id used in
      // PartnerActionBinding.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // This lookup is typed as MaterialToolbar, so a view with this id must be that class for the
      // assignment to succeed.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All seven children are non-null at this point, and the root must be a ConstraintLayout for
      // the cast.
      return new PromoSetAllBinding((ConstraintLayout) rootView, allPromoError, allPromoProgress,
          allPromoProgressWrapperFl, allPromoSetRefresh, allPromoSetRv, appBarLayout, toolbar);
    }
    // For example, a missing all_promo_set_rv is reported after the first four lookups succeed,
    // with that id's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
