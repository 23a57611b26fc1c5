/*
 * Wraps the inflated offers row so callers reach its views through typed fields instead of
 * repeated lookups. inflate builds the view tree and hands it to bind, which resolves each
 * required child by id and throws, naming the first id it cannot find. The private constructor
 * only stores the results. The root view also serves as the container field, so both refer to the
 * same ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;

public final class ItemMainScreenOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView offersRecyclerView;

  @NonNull
  public final TextView specialOffersAllText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView specialOffersTitleText;

  private ItemMainScreenOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView offersRecyclerView, @NonNull TextView specialOffersAllText,
      @NonNull ConstraintLayout container, @NonNull TextView specialOffersTitleText) {
    this.rootView = rootView;
    this.offersRecyclerView = offersRecyclerView;
    this.specialOffersAllText = specialOffersAllText;
    this.container = container;
    this.specialOffersTitleText = specialOffersTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainScreenOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater take layout params from the
    // parent without adding the view, and the attach is done separately below. When attachToParent
    // is true, parent must be non-null or the addView call throws.
    View root = inflater.inflate(R.layout.item_main_screen_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainScreenOffersBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.offers_rv;
      RecyclerView offersRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (offersRecyclerView == null) {
        break missingId;
      }

      id = R.id.special_offers_all_tv;
      TextView specialOffersAllText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (specialOffersAllText == null) {
        break missingId;
      }

      // The root itself becomes the container, with no child lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.special_offers_title_tv;
      TextView specialOffersTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (specialOffersTitleText == null) {
        break missingId;
      }

      return new ItemMainScreenOffersBinding((ConstraintLayout) rootView, offersRecyclerView,
          specialOffersAllText, container, specialOffersTitleText);
    }
    // Reached only through a break. For example, if offers_rv is absent, the message ends with the
    // full resource name of offers_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
