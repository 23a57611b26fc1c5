/*
 * Binds the seventeen child views of the include_promo_set layout under a ConstraintLayout root:
 * ten TextViews, two ImageViews, an AprilButton, a Button, a ProgressBar, a plain View and a
 * RecyclerView. inflate turns the resource into views and passes the root to bind, which looks up
 * the children one at a time. An instance is built only when every lookup returns a view of the
 * declared type, so the public final fields can be used without null checks for as long as the
 * binding lives.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;

import ru.belrero.android.buttons.standard.aprilbutton.AprilButton;

public final class IncludePromoSetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView promoActionPriceTitleTv;

  @NonNull
  public final TextView promoActionPriceTv;

  @NonNull
  public final TextView promoAvailableCountTv;

  @NonNull
  public final ImageView promoAvailableMapIv;

  @NonNull
  public final TextView promoAvailableTv;

  /**
   * Declared as AprilButton, so the view at promo_basket_btn must be that class or a subclass,
   * otherwise bind throws ClassCastException.
   */
  @NonNull
  public final AprilButton promoBasketBtn;

  @NonNull
  public final Button promoBasketMoreBtn;

  @NonNull
  public final ProgressBar promoBasketProgress;

  @NonNull
  public final TextView promoNormalPriceTitleTv;

  @NonNull
  public final TextView promoNormalPriceTv;

  /**
   * Declared as plain View, so any widget under promo_price_divider is accepted; this lookup can
   * fail only when the ID is absent.
   */
  @NonNull
  public final View promoPriceDivider;

  @NonNull
  public final TextView promoProfitTv;

  @NonNull
  public final ImageView promoSetCountArrowIv;

  @NonNull
  public final TextView promoSetCountTv;

  @NonNull
  public final TextView promoSetName;

  /**
   * bind sets no adapter or layout manager on this RecyclerView; both remain up to the caller.
   */
  @NonNull
  public final RecyclerView promoSetRv;

  @NonNull
  public final TextView promoSetTitle;

  /**
   * Private, so instances come only from bind, which passes the views in the same order it looks
   * them up.
   */
  private IncludePromoSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView promoActionPriceTitleTv, @NonNull TextView promoActionPriceTv,
      @NonNull TextView promoAvailableCountTv, @NonNull ImageView promoAvailableMapIv,
      @NonNull TextView promoAvailableTv, @NonNull AprilButton promoBasketBtn,
      @NonNull Button promoBasketMoreBtn, @NonNull ProgressBar promoBasketProgress,
      @NonNull TextView promoNormalPriceTitleTv, @NonNull TextView promoNormalPriceTv,
      @NonNull View promoPriceDivider, @NonNull TextView promoProfitTv,
      @NonNull ImageView promoSetCountArrowIv, @NonNull TextView promoSetCountTv,
      @NonNull TextView promoSetName, @NonNull RecyclerView promoSetRv,
      @NonNull TextView promoSetTitle) {
    this.rootView = rootView;
    this.promoActionPriceTitleTv = promoActionPriceTitleTv;
    this.promoActionPriceTv = promoActionPriceTv;
    this.promoAvailableCountTv = promoAvailableCountTv;
    this.promoAvailableMapIv = promoAvailableMapIv;
    this.promoAvailableTv = promoAvailableTv;
    this.promoBasketBtn = promoBasketBtn;
    this.promoBasketMoreBtn = promoBasketMoreBtn;
    this.promoBasketProgress = promoBasketProgress;
    this.promoNormalPriceTitleTv = promoNormalPriceTitleTv;
    this.promoNormalPriceTv = promoNormalPriceTv;
    this.promoPriceDivider = promoPriceDivider;
    this.promoProfitTv = promoProfitTv;
    this.promoSetCountArrowIv = promoSetCountArrowIv;
    this.promoSetCountTv = promoSetCountTv;
    this.promoSetName = promoSetName;
    this.promoSetRv = promoSetRv;
    this.promoSetTitle = promoSetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePromoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater does not attach the root but still uses parent for its layout
    // parameters; attachment follows only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.include_promo_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing the exception is thrown while
    // the root already sits in parent.
    return bind(root);
  }

  @NonNull
  public static IncludePromoSetBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it holds the ID that was not found.
      // Example: if promo_basket_btn is absent, the first five lookups succeed, id equals
      // R.id.promo_basket_btn, and the eleven later IDs are never searched.
      id = R.id.promo_action_price_title_tv;
      // findChildViewById searches inside each direct child of the root, never the root itself,
      // and returns null when the root is not a ViewGroup; in that case this first ID is reported
      // missing. Its generic result is cast at this assignment, so a view of the wrong class
      // throws ClassCastException instead of yielding null.
      TextView promoActionPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (promoActionPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.promo_action_price_tv;
      TextView promoActionPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (promoActionPriceTv == null) {
        break missingId;
      }

      id = R.id.promo_available_count_tv;
      TextView promoAvailableCountTv = ViewBindings.findChildViewById(rootView, id);
      if (promoAvailableCountTv == null) {
        break missingId;
      }

      id = R.id.promo_available_map_iv;
      ImageView promoAvailableMapIv = ViewBindings.findChildViewById(rootView, id);
      if (promoAvailableMapIv == null) {
        break missingId;
      }

      id = R.id.promo_available_tv;
      TextView promoAvailableTv = ViewBindings.findChildViewById(rootView, id);
      if (promoAvailableTv == null) {
        break missingId;
      }

      id = R.id.promo_basket_btn;
      AprilButton promoBasketBtn = ViewBindings.findChildViewById(rootView, id);
      if (promoBasketBtn == null) {
        break missingId;
      }

      id = R.id.promo_basket_more_btn;
      Button promoBasketMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (promoBasketMoreBtn == null) {
        break missingId;
      }

      id = R.id.promo_basket_progress;
      ProgressBar promoBasketProgress = ViewBindings.findChildViewById(rootView, id);
      if (promoBasketProgress == null) {
        break missingId;
      }

      id = R.id.promo_normal_price_title_tv;
      TextView promoNormalPriceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (promoNormalPriceTitleTv == null) {
        break missingId;
      }

      id = R.id.promo_normal_price_tv;
      TextView promoNormalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (promoNormalPriceTv == null) {
        break missingId;
      }

      id = R.id.promo_price_divider;
      View promoPriceDivider = ViewBindings.findChildViewById(rootView, id);
      if (promoPriceDivider == null) {
        break missingId;
      }

      id = R.id.promo_profit_tv;
      TextView promoProfitTv = ViewBindings.findChildViewById(rootView, id);
      if (promoProfitTv == null) {
        break missingId;
      }

      id = R.id.promo_set_count_arrow_iv;
      ImageView promoSetCountArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (promoSetCountArrowIv == null) {
        break missingId;
      }

      id = R.id.promo_set_count_tv;
      TextView promoSetCountTv = ViewBindings.findChildViewById(rootView, id);
      if (promoSetCountTv == null) {
        break missingId;
      }

      id = R.id.promo_set_name;
      TextView promoSetName = ViewBindings.findChildViewById(rootView, id);
      if (promoSetName == null) {
        break missingId;
      }

      id = R.id.promo_set_rv;
      RecyclerView promoSetRv = ViewBindings.findChildViewById(rootView, id);
      if (promoSetRv == null) {
        break missingId;
      }

      id = R.id.promo_set_title;
      TextView promoSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoSetTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all seventeen children were found, so a wrong root type
      // is detected last.
      return new IncludePromoSetBinding((ConstraintLayout) rootView, promoActionPriceTitleTv,
          promoActionPriceTv, promoAvailableCountTv, promoAvailableMapIv, promoAvailableTv,
          promoBasketBtn, promoBasketMoreBtn, promoBasketProgress, promoNormalPriceTitleTv,
          promoNormalPriceTv, promoPriceDivider, promoProfitTv, promoSetCountArrowIv, promoSetCountTv,
          promoSetName, promoSetRv, promoSetTitle);
    }
    // getResourceName converts the numeric ID into a package:type/name string, so the message
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
