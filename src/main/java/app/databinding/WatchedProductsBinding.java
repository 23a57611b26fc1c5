/*
 * Binds the watched-products section layout item_main_screen_you_watched: a title text and a
 * RecyclerView inside a LinearLayout root. inflate builds the layout and delegates to bind. bind
 * finds the two children by id and either returns a binding or throws, naming the first absent id.
 * The container field is not looked up but taken from the root itself, so container and getRoot()
 * return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;

public final class WatchedProductsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView watchedProductsRv;

  public final LinearLayout container;

  public final TextView watchedProductsTitleTv;

  private WatchedProductsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView watchedProductsRv, @NonNull LinearLayout container,
      @NonNull TextView watchedProductsTitleTv) {
    this.rootView = rootView;
    this.watchedProductsRv = watchedProductsRv;
    this.container = container;
    this.watchedProductsTitleTv = watchedProductsTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatchedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params and attached by addView only when
    // requested. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_main_screen_you_watched, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatchedProductsBinding bind(@NonNull View rootView) {
    int id;
    // id records the id being searched, so a break leaves it naming the first view not found.
    missingId: {
      id = R.id.watched_products_rv;
      RecyclerView watchedProductsRv = ViewBindings.findChildViewById(rootView, id);
      if (watchedProductsRv == null) {
        break missingId;
      }

      // The root layout doubles as the container view
      LinearLayout container = (LinearLayout) rootView;

      // The container cast just above runs before this lookup. A root that is not a LinearLayout
      // therefore throws ClassCastException instead of the missing-view error, even if the title
      // is absent.
      id = R.id.watchedProductsTitleTv;
      TextView watchedProductsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (watchedProductsTitleTv == null) {
        break missingId;
      }

      // rootView is cast twice, here and for container, so both fields refer to one LinearLayout.
      return new WatchedProductsBinding((LinearLayout) rootView, watchedProductsRv, container,
          watchedProductsTitleTv);
    }
    // Only reached through a break. The id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
