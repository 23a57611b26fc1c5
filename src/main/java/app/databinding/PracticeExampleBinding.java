/*
 * Binds the fragment_practice_example layout to a ConstraintLayout root, an ImageView and a
 * TextView. inflate creates the tree and passes it to bind, which verifies that both children
 * exist before it returns an instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;

public final class PracticeExampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView practiceExampleCashCheckTitle;

  private PracticeExampleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull TextView practiceExampleCashCheckTitle) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.practiceExampleCashCheckTitle = practiceExampleCashCheckTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PracticeExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off so that the returned View is this layout's root and not the parent. A true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_practice_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PracticeExampleBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups share one exit. A break leaves id at whichever of the two lookups failed first.
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.practice_example_cash_check_title;
      TextView practiceExampleCashCheckTitle = ViewBindings.findChildViewById(rootView, id);
      if (practiceExampleCashCheckTitle == null) {
        break missingId;
      }

      // Reached only when both children were found. The root must be a ConstraintLayout for the
      // cast to succeed.
      return new PracticeExampleBinding((ConstraintLayout) rootView, closeIcon,
          practiceExampleCashCheckTitle);
    }
    // If close_icon is missing, the title lookup is skipped, and the message names close_icon's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
