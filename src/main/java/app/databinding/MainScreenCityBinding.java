/*
 * Binds the item_main_screen_city layout: a ConstraintLayout root holding a city text view and two
 * image views named as buttons. inflate creates the tree from the resource and passes its root to
 * bind. bind searches the three ids in order and returns a binding holding all of them, or throws
 * naming the first one missing.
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

public final class MainScreenCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentCity;

  @NonNull
  public final ImageView landlordButton;

  @NonNull
  public final ImageView vacancyButton;

  private MainScreenCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentCity, @NonNull ImageView landlordButton,
      @NonNull ImageView vacancyButton) {
    this.rootView = rootView;
    this.currentCity = currentCity;
    this.landlordButton = landlordButton;
    this.vacancyButton = vacancyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is turned off during inflation so the returned view is this layout's root; parent
    // only supplies layout params unless attachToParent asks for the addView below, which then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_main_screen_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenCityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Order here fixes which id is blamed: with both button images missing, the error names
    // landlord_btn because vacancy_btn is never searched.
    missingId: {
      // The field names differ from the resource ids (current_city_tv, landlord_btn, vacancy_btn),
      // and any error message uses the resource ids.
      id = R.id.current_city_tv;
      TextView currentCity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentCity == null) {
        break missingId;
      }

      id = R.id.landlord_btn;
      ImageView landlordButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (landlordButton == null) {
        break missingId;
      }

      id = R.id.vacancy_btn;
      ImageView vacancyButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vacancyButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a ConstraintLayout or this line
      // throws ClassCastException.
      return new MainScreenCityBinding((ConstraintLayout) rootView, currentCity, landlordButton,
          vacancyButton);
    }
    // id still holds the failed lookup's resource, which getResourceName turns into its full
    // "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
