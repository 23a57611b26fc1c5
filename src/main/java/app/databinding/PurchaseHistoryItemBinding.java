/*
 * Binds one purchase history row: titles, date, state, sum, a confirmation code with its wrapper,
 * a counter and four count-and-icon slots. inflate builds R.layout.item_purchase_history detached,
 * attaches it to parent only on request, and hands the root to bind. bind searches for all
 * seventeen children in a fixed order and stops at the first absent one, turning its id into a
 * resource name for the exception. Only when every lookup succeeds does it call the private
 * constructor, so all public fields are non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrevia.sklad.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PurchaseHistoryItemBinding implements ViewBinding {
  /**
   * Kept as the concrete ConstraintLayout so getRoot can return it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deliveryTitle;

  /**
   * The four slots are the first, second, third and fourth pairs of a count TextView and an icon
   * ImageView; each pair is filled from its own _count_tv and _iv ids.
   */
  @NonNull
  public final TextView firstPurchaseCount;

  @NonNull
  public final ImageView firstPurchaseIcon;

  @NonNull
  public final TextView fourthPurchaseCount;

  @NonNull
  public final ImageView fourthPurchaseIcon;

  @NonNull
  public final TextView orderTitle;

  @NonNull
  public final TextView purchaseConfirmationCode;

  /**
   * Bound from R.id.purchase_confirmation_code_wrapper; it is required like every other child, so
   * a layout lacking it cannot be bound.
   */
  @NonNull
  public final LinearLayout purchaseConfirmationCodeWrapper;

  @NonNull
  public final TextView purchaseCounter;

  @NonNull
  public final TextView purchaseDate;

  @NonNull
  public final TextView purchaseState;

  @NonNull
  public final TextView purchaseSum;

  @NonNull
  public final TextView purchaseTitle;

  @NonNull
  public final TextView secondPurchaseCount;

  @NonNull
  public final ImageView secondPurchaseIcon;

  @NonNull
  public final TextView thirdPurchaseCount;

  @NonNull
  public final ImageView thirdPurchaseIcon;

  /**
   * Parameters are positional and mostly TextView, so swapping two of them still compiles; the
   * order must match the call at the end of bind, which follows the alphabetical order of the ids.
   */
  private PurchaseHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deliveryTitle, @NonNull TextView firstPurchaseCount,
      @NonNull ImageView firstPurchaseIcon, @NonNull TextView fourthPurchaseCount,
      @NonNull ImageView fourthPurchaseIcon, @NonNull TextView orderTitle,
      @NonNull TextView purchaseConfirmationCode,
      @NonNull LinearLayout purchaseConfirmationCodeWrapper, @NonNull TextView purchaseCounter,
      @NonNull TextView purchaseDate, @NonNull TextView purchaseState,
      @NonNull TextView purchaseSum, @NonNull TextView purchaseTitle,
      @NonNull TextView secondPurchaseCount, @NonNull ImageView secondPurchaseIcon,
      @NonNull TextView thirdPurchaseCount, @NonNull ImageView thirdPurchaseIcon) {
    this.rootView = rootView;
    this.deliveryTitle = deliveryTitle;
    this.firstPurchaseCount = firstPurchaseCount;
    this.firstPurchaseIcon = firstPurchaseIcon;
    this.fourthPurchaseCount = fourthPurchaseCount;
    this.fourthPurchaseIcon = fourthPurchaseIcon;
    this.orderTitle = orderTitle;
    this.purchaseConfirmationCode = purchaseConfirmationCode;
    this.purchaseConfirmationCodeWrapper = purchaseConfirmationCodeWrapper;
    this.purchaseCounter = purchaseCounter;
    this.purchaseDate = purchaseDate;
    this.purchaseState = purchaseState;
    this.purchaseSum = purchaseSum;
    this.purchaseTitle = purchaseTitle;
    this.secondPurchaseCount = secondPurchaseCount;
    this.secondPurchaseIcon = secondPurchaseIcon;
    this.thirdPurchaseCount = thirdPurchaseCount;
    this.thirdPurchaseIcon = thirdPurchaseIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the row's layout params from
    // parent while keeping root as the row itself; with attachToParent true the row is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_purchase_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseHistoryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The seventeen lookups run in alphabetical order of id name, from delivery_title_tv to
    // third_purchase_iv, so when several are missing the message names the alphabetically first,
    // e.g. order_title_tv rather than purchase_sum_tv.
    missingId: {
      id = R.id.delivery_title_tv;
      // findChildViewById returns null when it finds no view with the id, which triggers the
      // break; a view with the id that is not a TextView throws ClassCastException on this
      // assignment instead.
      TextView deliveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTitle == null) {
        break missingId;
      }

      id = R.id.first_purchase_count_tv;
      TextView firstPurchaseCount = ViewBindings.findChildViewById(rootView, id);
      if (firstPurchaseCount == null) {
        break missingId;
      }

      id = R.id.first_purchase_iv;
      ImageView firstPurchaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstPurchaseIcon == null) {
        break missingId;
      }

      id = R.id.fourth_purchase_count_tv;
      TextView fourthPurchaseCount = ViewBindings.findChildViewById(rootView, id);
      if (fourthPurchaseCount == null) {
        break missingId;
      }

      id = R.id.fourth_purchase_iv;
      ImageView fourthPurchaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthPurchaseIcon == null) {
        break missingId;
      }

      id = R.id.order_title_tv;
      TextView orderTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTitle == null) {
        break missingId;
      }

      id = R.id.purchase_confirmation_code_tv;
      TextView purchaseConfirmationCode = ViewBindings.findChildViewById(rootView, id);
      if (purchaseConfirmationCode == null) {
        break missingId;
      }

      id = R.id.purchase_confirmation_code_wrapper;
      // Typed as LinearLayout, so the view under this id must be a LinearLayout or a subclass of
      // it.
      LinearLayout purchaseConfirmationCodeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (purchaseConfirmationCodeWrapper == null) {
        break missingId;
      }

      id = R.id.purchase_counter_tv;
      TextView purchaseCounter = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCounter == null) {
        break missingId;
      }

      id = R.id.purchase_date_tv;
      TextView purchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDate == null) {
        break missingId;
      }

      id = R.id.purchase_state_tv;
      TextView purchaseState = ViewBindings.findChildViewById(rootView, id);
      if (purchaseState == null) {
        break missingId;
      }

      id = R.id.purchase_sum_tv;
      TextView purchaseSum = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSum == null) {
        break missingId;
      }

      id = R.id.purchase_title_tv;
      TextView purchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTitle == null) {
        break missingId;
      }

      id = R.id.second_purchase_count_tv;
      TextView secondPurchaseCount = ViewBindings.findChildViewById(rootView, id);
      if (secondPurchaseCount == null) {
        break missingId;
      }

      id = R.id.second_purchase_iv;
      ImageView secondPurchaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondPurchaseIcon == null) {
        break missingId;
      }

      id = R.id.third_purchase_count_tv;
      TextView thirdPurchaseCount = ViewBindings.findChildViewById(rootView, id);
      if (thirdPurchaseCount == null) {
        break missingId;
      }

      id = R.id.third_purchase_iv;
      ImageView thirdPurchaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdPurchaseIcon == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; casting the root to
      // ConstraintLayout throws ClassCastException for any other root class.
      return new PurchaseHistoryItemBinding((ConstraintLayout) rootView, deliveryTitle,
          firstPurchaseCount, firstPurchaseIcon, fourthPurchaseCount, fourthPurchaseIcon,
          orderTitle, purchaseConfirmationCode, purchaseConfirmationCodeWrapper, purchaseCounter,
          purchaseDate, purchaseState, purchaseSum, purchaseTitle, secondPurchaseCount,
          secondPurchaseIcon, thirdPurchaseCount, thirdPurchaseIcon);
    }
    // getResourceName gives "package:type/entry", e.g. "com.renrevia.sklad:id/order_title_tv", so
    // the message names the id instead of a raw integer. An id unknown to the resources throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is built on this path, so a failed bind leaves no partial binding; the exception is
    // unchecked and carries the resource name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
