/*
 * Binds the item_product_thumbnail layout, whose root is a CardView holding three ImageViews.
 * inflate builds the tree and calls bind. bind first takes the root as the card, then resolves the
 * three children by id in order and throws with the name of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.renrevia.sklad.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of item_product_thumbnail. The root is itself the card, so
 * cardView and the root returned by getRoot() are the same object.
 */
public final class ProductThumbnailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView selectionBorder;

  @NonNull
  public final ImageView thumbnail;

  private ProductThumbnailBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView playIcon, @NonNull ImageView selectionBorder,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.playIcon = playIcon;
    this.selectionBorder = selectionBorder;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching happens explicitly below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductThumbnailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    CardView cardView = (CardView) rootView;

    // The root cast above runs before any lookup, so a non-CardView root fails with
    // ClassCastException before a missing child can be reported.
    int id;
    missingId: {
      // playIcon, selectionBorder and thumbnailImageView are checked in that order; when several
      // are missing, only the first in this order is named.
      id = R.id.playIcon;
      ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.selectionBorder;
      ImageView selectionBorder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectionBorder == null) {
        break missingId;
      }

      id = R.id.thumbnailImageView;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // rootView and cardView receive the same instance, cast twice.
      return new ProductThumbnailBinding((CardView) rootView, cardView, playIcon, selectionBorder,
          thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
