/*
 * Binds the item_order_main layout to a CardView root and four TextViews. bind looks the children
 * up in a fixed order and stops at the first one that is absent, and inflate is a thin wrapper
 * that creates the tree and then calls bind. The fields are final and set once, so a binding
 * always refers to the views it was created with.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;

public final class OrderMainItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView orderActionTv;

  @NonNull
  public final TextView orderNumberTv;

  @NonNull
  public final TextView orderStatusTv;

  @NonNull
  public final TextView orderTimeMessageTv;

  private OrderMainItemBinding(@NonNull CardView rootView, @NonNull TextView orderActionTv,
      @NonNull TextView orderNumberTv, @NonNull TextView orderStatusTv,
      @NonNull TextView orderTimeMessageTv) {
    this.rootView = rootView;
    this.orderActionTv = orderActionTv;
    this.orderNumberTv = orderNumberTv;
    this.orderStatusTv = orderStatusTv;
    this.orderTimeMessageTv = orderTimeMessageTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment keeps the returned View as the CardView root. Attaching
    // afterwards with addView gives the same result as attaching during inflation, except that
    // bind gets the right view.
    View root = inflater.inflate(R.layout.item_order_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderMainItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup. A break skips the
    // constructor and falls through to the exception code below, carrying the failing id.
    missingId: {
      id = R.id.order_action_tv;
      TextView orderActionTv = ViewBindings.findChildViewById(rootView, id);
      if (orderActionTv == null) {
        break missingId;
      }

      id = R.id.order_number_tv;
      TextView orderNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTv == null) {
        break missingId;
      }

      id = R.id.order_status_tv;
      TextView orderStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusTv == null) {
        break missingId;
      }

      // For example, if the first three views exist but R.id.order_time_message_tv does not, id
      // still holds that last id when the block is left.
      id = R.id.order_time_message_tv;
      TextView orderTimeMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeMessageTv == null) {
        break missingId;
      }

      // This line is reached only when all four lookups returned non-null, which matches the
      // @NonNull fields. The root must be a CardView for the cast to succeed.
      return new OrderMainItemBinding((CardView) rootView, orderActionTv, orderNumberTv,
          orderStatusTv, orderTimeMessageTv);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
