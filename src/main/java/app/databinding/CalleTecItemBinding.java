/*
 * Binds the item_gift_history layout, a LinearLayout root holding ten required children, to typed
 * fields. inflate creates the view tree and passes it to bind. bind resolves each child by id in a
 * fixed order and constructs the binding only once all ten are found; otherwise it throws, naming
 * the first id it could not find. The fields are final and set once in the private constructor, so
 * a binding always reflects the view tree it was built from.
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

public final class CalleTecItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView datePayLabelText;

  @NonNull
  public final TextView datePayText;

  @NonNull
  public final TextView giftCancelText;

  @NonNull
  public final ImageView methodPayImage;

  @NonNull
  public final TextView methodPayLabelText;

  @NonNull
  public final TextView methodPayText;

  @NonNull
  public final TextView presentedPhoneText;

  @NonNull
  public final TextView presentedStatusText;

  @NonNull
  public final TextView sumPayLabelText;

  @NonNull
  public final TextView sumPayText;

  private CalleTecItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView datePayLabelText, @NonNull TextView datePayText,
      @NonNull TextView giftCancelText, @NonNull ImageView methodPayImage,
      @NonNull TextView methodPayLabelText, @NonNull TextView methodPayText,
      @NonNull TextView presentedPhoneText, @NonNull TextView presentedStatusText,
      @NonNull TextView sumPayLabelText, @NonNull TextView sumPayText) {
    this.rootView = rootView;
    this.datePayLabelText = datePayLabelText;
    this.datePayText = datePayText;
    this.giftCancelText = giftCancelText;
    this.methodPayImage = methodPayImage;
    this.methodPayLabelText = methodPayLabelText;
    this.methodPayText = methodPayText;
    this.presentedPhoneText = presentedPhoneText;
    this.presentedStatusText = presentedStatusText;
    this.sumPayLabelText = sumPayLabelText;
    this.sumPayText = sumPayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalleTecItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but never attached by the inflater itself. When
    // attachToParent is true the view is added explicitly, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_gift_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalleTecItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block acts as a single exit: any break leaves id holding the last id tried,
    // which the code after the block turns into the error message. For example, if
    // date_pay_label_tv is found but date_pay_tv is not, the message names date_pay_tv and the
    // remaining eight lookups never run.
    missingId: {
      id = R.id.date_pay_label_tv;
      // findChildViewById searches the root's descendants and returns null when none carries the
      // id. If a view of another type has that id, the cast throws ClassCastException instead.
      TextView datePayLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (datePayLabelText == null) {
        break missingId;
      }

      id = R.id.date_pay_tv;
      TextView datePayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (datePayText == null) {
        break missingId;
      }

      id = R.id.gift_cancel_btn;
      TextView giftCancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftCancelText == null) {
        break missingId;
      }

      id = R.id.method_pay_iv;
      ImageView methodPayImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (methodPayImage == null) {
        break missingId;
      }

      id = R.id.method_pay_label_tv;
      TextView methodPayLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (methodPayLabelText == null) {
        break missingId;
      }

      id = R.id.method_pay_tv;
      TextView methodPayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (methodPayText == null) {
        break missingId;
      }

      id = R.id.presented_phone_tv;
      TextView presentedPhoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (presentedPhoneText == null) {
        break missingId;
      }

      id = R.id.presented_status_tv;
      TextView presentedStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (presentedStatusText == null) {
        break missingId;
      }

      id = R.id.sum_pay_label_tv;
      TextView sumPayLabelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sumPayLabelText == null) {
        break missingId;
      }

      id = R.id.sum_pay_tv;
      TextView sumPayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sumPayText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child was found, so a wrong root
      // type surfaces as ClassCastException rather than as a missing-view error.
      return new CalleTecItemBinding((LinearLayout) rootView, datePayLabelText, datePayText,
          giftCancelText, methodPayImage, methodPayLabelText, methodPayText, presentedPhoneText,
          presentedStatusText, sumPayLabelText, sumPayText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message identifies the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
