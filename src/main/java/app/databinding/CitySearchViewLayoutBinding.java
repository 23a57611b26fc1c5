/*
 * Gives typed access to a search layout: a TextInputLayout and a TextInputEditText under a
 * RelativeLayout root. inflate creates the tree from the city_search_view_layout resource, adds it
 * to parent only on request, then calls bind. bind resolves both children in a fixed order and
 * throws if either is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CitySearchViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText citySearchInput;

  @NonNull
  public final TextInputLayout citySearchInputLayout;

  private CitySearchViewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText citySearchInput,
      @NonNull TextInputLayout citySearchInputLayout) {
    this.rootView = rootView;
    this.citySearchInput = citySearchInput;
    this.citySearchInputLayout = citySearchInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitySearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation, so it is attached once; with
    // attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.city_search_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitySearchViewLayoutBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The edit text is looked up first, so when both views are missing the exception names
      // citySearchInput.
      id = R.id.citySearchInput;
      TextInputEditText citySearchInput = ViewBindings.findChildViewById(rootView, id);
      if (citySearchInput == null) {
        break missingId;
      }

      id = R.id.citySearchInputLayout;
      TextInputLayout citySearchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (citySearchInputLayout == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other type throws ClassCastException after both
      // children were found.
      return new CitySearchViewLayoutBinding((RelativeLayout) rootView, citySearchInput,
          citySearchInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
