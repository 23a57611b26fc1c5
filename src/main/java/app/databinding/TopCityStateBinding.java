/*
 * Binds the item_top_city_state layout: a ConstraintLayout root with a city name text and an image
 * for the selected state. inflate builds the tree and hands the root to bind, which looks up both
 * children and returns them in final fields or throws naming the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrevia.sklad.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopCityStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameCity;

  @NonNull
  public final ImageView selectedCity;

  private TopCityStateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameCity,
      @NonNull ImageView selectedCity) {
    this.rootView = rootView;
    this.nameCity = nameCity;
    this.selectedCity = selectedCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopCityStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off so inflate returns this layout's root; parent supplies layout params, and
    // the addView below runs only on request and needs parent non-null.
    View root = inflater.inflate(R.layout.item_top_city_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopCityStateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // nameCity is searched before selectedCity, so if both are absent only nameCity is reported.
    missingId: {
      id = R.id.nameCity;
      TextView nameCity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameCity == null) {
        break missingId;
      }

      id = R.id.selectedCity;
      ImageView selectedCity = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedCity == null) {
        break missingId;
      }

      // The root is cast rather than found by id, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new TopCityStateBinding((ConstraintLayout) rootView, nameCity, selectedCity);
    }
    // id holds the resource of the failed lookup, and getResourceName turns it into the full name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
