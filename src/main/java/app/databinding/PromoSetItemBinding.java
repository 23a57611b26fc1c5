/*
 * Binds the item_promo_set layout, a LinearLayout root holding a nested LinearLayout container,
 * two ImageViews and two TextViews. inflate builds the tree and hands it to bind, which looks up
 * the five children in order. The binding is built only if all five are present; otherwise bind
 * throws with the first missing id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrevia.sklad.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PromoSetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout promoContainer;

  @NonNull
  public final ImageView promoDividerImage;

  @NonNull
  public final TextView promoItemCountText;

  @NonNull
  public final ImageView promoItemImage;

  @NonNull
  public final TextView promoItemTitleText;

  private PromoSetItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout promoContainer, @NonNull ImageView promoDividerImage,
      @NonNull TextView promoItemCountText, @NonNull ImageView promoItemImage,
      @NonNull TextView promoItemTitleText) {
    this.rootView = rootView;
    this.promoContainer = promoContainer;
    this.promoDividerImage = promoDividerImage;
    this.promoItemCountText = promoItemCountText;
    this.promoItemImage = promoItemImage;
    this.promoItemTitleText = promoItemTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoSetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attachment happens through addView below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.item_promo_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoSetItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // promoContainer and the root are both LinearLayouts, but only the root is returned by getRoot().
      // Do not confuse the two when adding children.
      id = R.id.promo_container;
      LinearLayout promoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (promoContainer == null) {
        break missingId;
      }

      // The divider and item image are both ImageViews, so their ids swapped in the layout would
      // still bind without error and would only show up as wrong content.
      id = R.id.promo_divider_iv;
      ImageView promoDividerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (promoDividerImage == null) {
        break missingId;
      }

      // Worked case: with promo_container and promo_divider_iv present and promo_item_count_tv
      // absent, id equals R.id.promo_item_count_tv when the break fires, and the message names it.
      id = R.id.promo_item_count_tv;
      TextView promoItemCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promoItemCountText == null) {
        break missingId;
      }

      id = R.id.promo_item_image_iv;
      ImageView promoItemImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (promoItemImage == null) {
        break missingId;
      }

      id = R.id.promo_item_title_tv;
      TextView promoItemTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (promoItemTitleText == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a non-LinearLayout root then throws
      // ClassCastException.
      return new PromoSetItemBinding((LinearLayout) rootView, promoContainer, promoDividerImage,
          promoItemCountText, promoItemImage, promoItemTitleText);
    }
    // getResourceName expands the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
