/*
 * Binds the item_product_details_carousel_image layout to two ImageViews, a play icon and the
 * media image. inflate requires a parent and a flag, adds the tree only when the flag is true, and
 * calls bind. bind finds both images by id and returns the binding, or throws naming the first
 * missing one. The root must be a FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;

public final class ItemProductDetailsCarouselImageBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView playIcon;

  public final ImageView productMediaItem;

  private ItemProductDetailsCarouselImageBinding(FrameLayout rootView,
      ImageView playIcon, ImageView productMediaItem) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.productMediaItem = productMediaItem;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only the parent-taking form exists, so every caller decides the parent and the attach flag. A
   * true flag with a null parent throws at addView.
   */
  public static ItemProductDetailsCarouselImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's FrameLayout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_product_details_carousel_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProductDetailsCarouselImageBinding bind(View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // playIcon is checked first, so if both images are missing only playIcon is named in the
      // error.
      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.product_media_item;
      ImageView productMediaItem = ViewBindings.findChildViewById(rootView, id);
      if (productMediaItem == null) {
        break missingId;
      }

      return new ItemProductDetailsCarouselImageBinding((FrameLayout) rootView, playIcon,
          productMediaItem);
    }
    // id still holds the failed lookup when control arrives here by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
