/*
 * Binds the orders layout, whose root is itself a RecyclerView, so no child lookups are needed.
 * bind casts the root and stores it both as the root and as recyclerView, and inflate creates the
 * tree and delegates to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renrevia.sklad.R;

import java.util.Objects;

public final class ItemMainScreenOrdersBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemMainScreenOrdersBinding(@NonNull RecyclerView rootView,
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
  public static ItemMainScreenOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params. attachToParent true with
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_main_screen_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainScreenOrdersBinding bind(@NonNull View rootView) {
    // A null root fails here with an NPE whose message is rootView, before the cast below runs.
    Objects.requireNonNull(rootView, "rootView");

    RecyclerView recyclerView = (RecyclerView) rootView;

    // The same object is passed twice, so getRoot() and recyclerView return identical references.
    return new ItemMainScreenOrdersBinding(recyclerView, recyclerView);
  }
}
