/*
 * Binds the phone_view_layout layout: a ConstraintLayout root with a country code text, a masked
 * phone input inside a Material TextInputLayout, and a state message text. inflate builds the tree
 * and passes the root to bind. bind resolves the four ids in order and throws naming the first one
 * absent. Callers then reach the input and its wrapper separately through the fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrevia.sklad.R;
import com.google.android.material.textfield.TextInputLayout;
import com.santalu.maskara.widget.MaskEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView codeCountry;

  /**
   * MaskEditText comes from the maskara library, so the view with the phoneInput id must be that
   * widget for the cast in bind to succeed.
   */
  @NonNull
  public final MaskEditText phoneInput;

  /**
   * phoneInputLayout and phoneInput are both separate fields, though the input is normally nested
   * in the TextInputLayout; both are searched from the root, so nesting does not affect lookup.
   */
  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final TextView stateMessage;

  private PhoneViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView codeCountry, @NonNull MaskEditText phoneInput,
      @NonNull TextInputLayout phoneInputLayout, @NonNull TextView stateMessage) {
    this.rootView = rootView;
    this.codeCountry = codeCountry;
    this.phoneInput = phoneInput;
    this.phoneInputLayout = phoneInputLayout;
    this.stateMessage = stateMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns this layout's root because attaching is off; parent still supplies layout
    // params, and the manual addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.phone_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneViewLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookup order is codeCountry, phoneInput, phoneInputLayout, stateMessage; a break at any step
    // leaves that step's id for the message.
    missingId: {
      id = R.id.codeCountry;
      TextView codeCountry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeCountry == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      MaskEditText phoneInput = (MaskEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phoneInputLayout;
      TextInputLayout phoneInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.stateMessage;
      TextView stateMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stateMessage == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new PhoneViewLayoutBinding((ConstraintLayout) rootView, codeCountry, phoneInput,
          phoneInputLayout, stateMessage);
    }
    // getResourceName maps the failed id to its resource name; an id unknown to the resources
    // would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
