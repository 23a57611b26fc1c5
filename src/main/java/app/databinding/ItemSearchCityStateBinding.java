/*
 * Binds a ConstraintLayout row with a city name text, a region name text and a selection icon. Two
 * fields differ from their ids: cityName is found by R.id.nameCity and regionName by
 * R.id.nameRegion, while selectedCity matches its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;

public final class ItemSearchCityStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Название города для поиска
   */
  @NonNull
  public final TextView cityName;

  /**
   * Название области для поиска
   */
  @NonNull
  public final TextView regionName;

  /**
   * Значек выбранного города
   */
  @NonNull
  public final ImageView selectedCity;

  private ItemSearchCityStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cityName, @NonNull TextView regionName, @NonNull ImageView selectedCity) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.regionName = regionName;
    this.selectedCity = selectedCity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchCityStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is left to addView, which needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_search_city_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchCityStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The field is cityName but the id is nameCity, so renaming either side means updating this
      // lookup. Checks run nameCity, nameRegion, selectedCity, and the first missing one in that
      // order is the one reported.
      id = R.id.nameCity;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.nameRegion;
      TextView regionName = ViewBindings.findChildViewById(rootView, id);
      if (regionName == null) {
        break missingId;
      }

      id = R.id.selectedCity;
      ImageView selectedCity = ViewBindings.findChildViewById(rootView, id);
      if (selectedCity == null) {
        break missingId;
      }

      // All three were found; the root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ItemSearchCityStateBinding((ConstraintLayout) rootView, cityName, regionName,
          selectedCity);
    }
    // The message shows the id's resource name, e.g. ending in id/nameRegion, not the field name
    // regionName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
