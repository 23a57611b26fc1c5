/*
 * Binds one line of a purchase's item list: name, articul, count, price, price per item, receipt
 * and term texts, an icon, a divider, a favorite view and an unavailable-item text. inflate builds
 * R.layout.item_purchase_info detached, adds it to parent only on request and calls bind. bind
 * resolves eleven children in alphabetical order of their ids and either returns a complete
 * binding or throws naming the first missing id.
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
import com.renrevia.sklad.ui.views.favorite_view.FavoriteView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PurchaseInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView purchaseItemArticul;

  @NonNull
  public final TextView purchaseItemCount;

  @NonNull
  public final ImageView purchaseItemIcon;

  @NonNull
  public final TextView purchaseItemName;

  @NonNull
  public final TextView purchaseItemPrice;

  @NonNull
  public final TextView purchaseItemReceipt;

  /**
   * Typed as plain View, so any view class under R.id.purchase_price_divider satisfies the lookup.
   */
  @NonNull
  public final View priceDivider;

  @NonNull
  public final TextView purchasePricePerItem;

  @NonNull
  public final TextView purchaseTermItem;

  /**
   * Filled from R.id.purchase_tiem_favorite; the view under that id must be a FavoriteView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FavoriteView purchaseFavorite;

  @NonNull
  public final TextView purchaseUnavailableItem;

  /**
   * Parameter order must match the argument order at the end of bind; two TextView arguments
   * swapped would compile and bind the wrong views.
   */
  private PurchaseInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView purchaseItemArticul, @NonNull TextView purchaseItemCount,
      @NonNull ImageView purchaseItemIcon, @NonNull TextView purchaseItemName,
      @NonNull TextView purchaseItemPrice, @NonNull TextView purchaseItemReceipt,
      @NonNull View priceDivider, @NonNull TextView purchasePricePerItem,
      @NonNull TextView purchaseTermItem, @NonNull FavoriteView purchaseFavorite,
      @NonNull TextView purchaseUnavailableItem) {
    this.rootView = rootView;
    this.purchaseItemArticul = purchaseItemArticul;
    this.purchaseItemCount = purchaseItemCount;
    this.purchaseItemIcon = purchaseItemIcon;
    this.purchaseItemName = purchaseItemName;
    this.purchaseItemPrice = purchaseItemPrice;
    this.purchaseItemReceipt = purchaseItemReceipt;
    this.priceDivider = priceDivider;
    this.purchasePricePerItem = purchasePricePerItem;
    this.purchaseTermItem = purchaseTermItem;
    this.purchaseFavorite = purchaseFavorite;
    this.purchaseUnavailableItem = purchaseUnavailableItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; with attachToRoot false root stays the item itself, and
    // the addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_purchase_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseInfoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order runs from purchase_item_articul_tv to purchase_unavailable_item_tv; for example, with
    // purchase_item_iv and purchase_term_item_tv both missing, the message names purchase_item_iv.
    missingId: {
      id = R.id.purchase_item_articul_tv;
      TextView purchaseItemArticul = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItemArticul == null) {
        break missingId;
      }

      id = R.id.purchase_item_count_tv;
      TextView purchaseItemCount = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItemCount == null) {
        break missingId;
      }

      id = R.id.purchase_item_iv;
      ImageView purchaseItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItemIcon == null) {
        break missingId;
      }

      id = R.id.purchase_item_name_tv;
      TextView purchaseItemName = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItemName == null) {
        break missingId;
      }

      id = R.id.purchase_item_price_tv;
      TextView purchaseItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItemPrice == null) {
        break missingId;
      }

      id = R.id.purchase_item_receipt_tv;
      TextView purchaseItemReceipt = ViewBindings.findChildViewById(rootView, id);
      if (purchaseItemReceipt == null) {
        break missingId;
      }

      id = R.id.purchase_price_divider;
      // Any View is accepted here, so only an absent id, never a class mismatch, stops binding at
      // this step.
      View priceDivider = ViewBindings.findChildViewById(rootView, id);
      if (priceDivider == null) {
        break missingId;
      }

      id = R.id.purchase_price_per_item_tv;
      TextView purchasePricePerItem = ViewBindings.findChildViewById(rootView, id);
      if (purchasePricePerItem == null) {
        break missingId;
      }

      id = R.id.purchase_term_item_tv;
      TextView purchaseTermItem = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTermItem == null) {
        break missingId;
      }

      id = R.id.purchase_tiem_favorite;
      FavoriteView purchaseFavorite = ViewBindings.findChildViewById(rootView, id);
      if (purchaseFavorite == null) {
        break missingId;
      }

      id = R.id.purchase_unavailable_item_tv;
      TextView purchaseUnavailableItem = ViewBindings.findChildViewById(rootView, id);
      if (purchaseUnavailableItem == null) {
        break missingId;
      }

      // Reached only with all eleven views found; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new PurchaseInfoItemBinding((ConstraintLayout) rootView, purchaseItemArticul,
          purchaseItemCount, purchaseItemIcon, purchaseItemName, purchaseItemPrice,
          purchaseItemReceipt, priceDivider, purchasePricePerItem, purchaseTermItem,
          purchaseFavorite, purchaseUnavailableItem);
    }
    // The message carries the resource name of the first absent id; views found before it are
    // dropped, since no binding is created on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
