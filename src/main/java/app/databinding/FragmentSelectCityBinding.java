/*
 * Binds the fragment_select_city layout to six required child views, two of them the app's
 * AprilProgressBar and CitySearchView types. inflate builds the tree detached, adds it to the
 * parent only when attachToParent is true, and then calls bind. bind searches the root for each id
 * in order and either returns a binding with every field non-null or throws with the first missing
 * id. The root must be a ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;
import com.renrevia.sklad.april.ui.customView.AprilProgressBar;
import com.renrevia.sklad.april.ui.customView.CitySearchView;

public final class FragmentSelectCityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton backBtn;

  public final TextView emptySearchCity;

  public final TextView pharmacyStatistics;

  /**
   * The field type is the app's own AprilProgressBar class, so a layout view with this id must be
   * that class; the typed lookup assigns it without any check here.
   */
  public final AprilProgressBar progressBarView;

  public final RecyclerView rvList;

  public final CitySearchView searchView;

  private FragmentSelectCityBinding(ConstraintLayout rootView, ImageButton backBtn,
      TextView emptySearchCity, TextView pharmacyStatistics,
      AprilProgressBar progressBarView, RecyclerView rvList,
      CitySearchView searchView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.emptySearchCity = emptySearchCity;
    this.pharmacyStatistics = pharmacyStatistics;
    this.progressBarView = progressBarView;
    this.rvList = rvList;
    this.searchView = searchView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the binding's root is not attached anywhere.
   */
  public static FragmentSelectCityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSelectCityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the check below, not by inflation. A true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSelectCityBinding bind(View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // The first absent view sets id and breaks out, so exactly one missing view is reported per
    // call. For example, a missing rvList stops the lookups before searchView.
    missingId: {
      id = R.id.backBtn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.emptySearchCity;
      TextView emptySearchCity = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchCity == null) {
        break missingId;
      }

      id = R.id.pharmacyStatistics;
      TextView pharmacyStatistics = ViewBindings.findChildViewById(rootView, id);
      if (pharmacyStatistics == null) {
        break missingId;
      }

      id = R.id.progressBarView;
      AprilProgressBar progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.searchView;
      CitySearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // Built only after all six views are found; the root must be a ConstraintLayout or the cast
      // throws.
      return new FragmentSelectCityBinding((ConstraintLayout) rootView, backBtn, emptySearchCity,
          pharmacyStatistics, progressBarView, rvList, searchView);
    }
    // id holds the failed lookup, so its resource name identifies which required view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
