/*
 * Binds the item_color_indicator layout, a FrameLayout root with one TextView and two ImageViews,
 * to typed fields. inflate builds the tree and calls bind, which looks up the three children in
 * order and throws, naming the first missing id. The binding is constructed only when all three
 * are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrevia.sklad.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ColorIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemCountText;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ImageView stateImage;

  private ColorIndicatorBinding(@NonNull FrameLayout rootView, @NonNull TextView itemCountText,
      @NonNull ImageView productImage, @NonNull ImageView stateImage) {
    this.rootView = rootView;
    this.itemCountText = itemCountText;
    this.productImage = productImage;
    this.stateImage = stateImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but with attach false gives the root layout params from parent. The
    // explicit addView below then attaches it, so a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.item_color_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorIndicatorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if both item_semaphore_count_tv and
      // item_semaphore_state_iv are absent, only item_semaphore_count_tv appears in the message.
      id = R.id.item_semaphore_count_tv;
      TextView itemCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemCountText == null) {
        break missingId;
      }

      id = R.id.item_semaphore_product_iv;
      ImageView productImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.item_semaphore_state_iv;
      ImageView stateImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stateImage == null) {
        break missingId;
      }

      return new ColorIndicatorBinding((FrameLayout) rootView, itemCountText, productImage,
          stateImage);
    }
    // id still holds the id from the failed lookup here, since every break happens right after
    // that id is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
