/*
 * Binds the item_main_screen_icons layout, whose root is itself a RecyclerView with no required
 * children. inflate builds it and passes it to bind, which wraps the root without any id lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevia.sklad.R;

import androidx.viewbinding.ViewBinding;

public final class MainScreenIconsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private MainScreenIconsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenIconsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_screen_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenIconsBinding bind(@NonNull View rootView) {
    // This explicit check replaces the missing-id error used by the other bindings, since no child
    // is searched here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The recycler view is the root itself, so recyclerView and getRoot() return the same object;
    // a root of another type throws ClassCastException here.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new MainScreenIconsBinding((RecyclerView) rootView, recyclerView);
  }
}
