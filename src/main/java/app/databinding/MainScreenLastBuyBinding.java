/*
 * Binds the item_main_screen_last_buy layout: a ConstraintLayout root holding a title, a text for
 * showing all, and a recycler view for the list. inflate builds the tree and passes the root to
 * bind. bind mixes id lookups with a cast of the root, and returns a binding only when both texts
 * and the list are found. The container field and getRoot() refer to the same root view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevia.sklad.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainScreenLastBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buyingTodayAll;

  /**
   * This is the root view, exposed under a second name; it is never a separate child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView buyingTodayTitle;

  @NonNull
  public final RecyclerView lastBuyList;

  private MainScreenLastBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buyingTodayAll, @NonNull ConstraintLayout container,
      @NonNull TextView buyingTodayTitle, @NonNull RecyclerView lastBuyList) {
    this.rootView = rootView;
    this.buyingTodayAll = buyingTodayAll;
    this.container = container;
    this.buyingTodayTitle = buyingTodayTitle;
    this.lastBuyList = lastBuyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenLastBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attaching is off, inflate returns this layout's own root for bind; parent only
    // provides layout params, and the addView below runs only on request with a non-null parent.
    View root = inflater.inflate(R.layout.item_main_screen_last_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenLastBuyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups use buying_today_all_tv, buying_today_title_tv and last_buy_rv, so a
    // missing-view message names those resources and not the field names.
    missingId: {
      id = R.id.buying_today_all_tv;
      TextView buyingTodayAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buyingTodayAll == null) {
        break missingId;
      }

      // Placed between two lookups, this cast cannot break out of the block; it runs only if
      // buying_today_all_tv was found, and a non-ConstraintLayout root throws ClassCastException
      // here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.buying_today_title_tv;
      TextView buyingTodayTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buyingTodayTitle == null) {
        break missingId;
      }

      id = R.id.last_buy_rv;
      RecyclerView lastBuyList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (lastBuyList == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts give the same object, so rootView and
      // container match.
      return new MainScreenLastBuyBinding((ConstraintLayout) rootView, buyingTodayAll, container,
          buyingTodayTitle, lastBuyList);
    }
    // Only the three id lookups can break out, so the name reported is one of those three
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
