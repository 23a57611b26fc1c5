/*
 * Binds an already inflated view tree whose ConstraintLayout root holds an apply button, a close
 * button, a progress bar, an AprilTextInputLayout with its TextInputEditText, and a title. Only
 * bind is offered, so callers inflate the layout themselves and pass its root. bind resolves all
 * six children by id in order and throws, naming the first missing one.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrevia.sklad.R;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.belrero.android.text.input.standard.AprilTextInputLayout;

public final class PromoCodeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final AppCompatImageButton closeDialogButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * promoCodeInputLayout and promoCodeInputText are each looked up by their own id from the root;
   * neither is derived from the other.
   */
  @NonNull
  public final AprilTextInputLayout promoCodeInputLayout;

  @NonNull
  public final TextInputEditText promoCodeInputText;

  @NonNull
  public final TextView titleText;

  private PromoCodeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton applyButton, @NonNull AppCompatImageButton closeDialogButton,
      @NonNull ProgressBar progressBar, @NonNull AprilTextInputLayout promoCodeInputLayout,
      @NonNull TextInputEditText promoCodeInputText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.closeDialogButton = closeDialogButton;
    this.progressBar = progressBar;
    this.promoCodeInputLayout = promoCodeInputLayout;
    this.promoCodeInputText = promoCodeInputText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root passed in must be a ConstraintLayout containing every id below.
   */
  @NonNull
  public static PromoCodeDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // apply_button is searched first, so when several children are absent the message names
      // apply_button whenever it is among them.
      id = R.id.apply_button;
      AppCompatButton applyButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.close_dialog_button;
      // The cast runs before the null check, so a view of another type under close_dialog_button
      // throws ClassCastException rather than the missing-view error.
      AppCompatImageButton closeDialogButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeDialogButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.promo_code_input_layout;
      AprilTextInputLayout promoCodeInputLayout = (AprilTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInputLayout == null) {
        break missingId;
      }

      id = R.id.promo_code_input_text;
      TextInputEditText promoCodeInputText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInputText == null) {
        break missingId;
      }

      // title_dialog is the same id name that InfoDialogBinding looks up, but here it is resolved
      // only within this root.
      id = R.id.title_dialog;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PromoCodeDialogBinding((ConstraintLayout) rootView, applyButton, closeDialogButton,
          progressBar, promoCodeInputLayout, promoCodeInputText, titleText);
    }
    // id holds the last attempted id. For example, it is promo_code_input_text when the four
    // earlier lookups succeeded and that one did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
