/*
 * Binds the fragment_login_by_call layout, a RelativeLayout root holding the header, the back and
 * skip buttons, the phone text with its edit link, the code input, the progress bar, the timer and
 * the repeat button, the error text and the titles. inflate creates the tree from that resource
 * and passes its root to bind. bind resolves fourteen child ids in a fixed order and either
 * returns a binding that holds all of them or throws on the first one missing. Callers reach every
 * view through the public final fields, and getRoot gives the RelativeLayout for attaching or
 * setting as content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.renrevia.sklad.R;
import com.renrevia.sklad.april.ui.customView.AprilProgressBar;
import com.renrevia.sklad.april.ui.customView.CodeEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginByCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView codeErrorTitle;

  /**
   * Typed as the app's CodeEditText, so the view with this id must be that class or a subclass, or
   * the cast in bind fails.
   */
  @NonNull
  public final CodeEditText codeInput;

  @NonNull
  public final TextView editPhone;

  /**
   * A Guideline is a constraint helper rather than visible content, yet it is still required here:
   * a layout without guidelineTop cannot be bound.
   */
  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView phone;

  /**
   * Typed as the app's AprilProgressBar rather than the platform ProgressBar, so the view with
   * this id must be that custom class.
   */
  @NonNull
  public final AprilProgressBar progressBar;

  @NonNull
  public final TextView repeatButton;

  @NonNull
  public final TextView sendAgainTimer;

  @NonNull
  public final ImageButton skipButton;

  @NonNull
  public final TextView stepDescription;

  @NonNull
  public final TextView stepTitle;

  @NonNull
  public final TextView title;

  private LoginByCallBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView codeErrorTitle, @NonNull CodeEditText codeInput,
      @NonNull TextView editPhone, @NonNull Guideline guidelineTop,
      @NonNull RelativeLayout header, @NonNull TextView phone,
      @NonNull AprilProgressBar progressBar, @NonNull TextView repeatButton,
      @NonNull TextView sendAgainTimer, @NonNull ImageButton skipButton,
      @NonNull TextView stepDescription, @NonNull TextView stepTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.codeErrorTitle = codeErrorTitle;
    this.codeInput = codeInput;
    this.editPhone = editPhone;
    this.guidelineTop = guidelineTop;
    this.header = header;
    this.phone = phone;
    this.progressBar = progressBar;
    this.repeatButton = repeatButton;
    this.sendAgainTimer = sendAgainTimer;
    this.skipButton = skipButton;
    this.stepDescription = stepDescription;
    this.stepTitle = stepTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginByCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginByCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching makes inflate return this layout's own root for bind, with
    // parent's layout params applied. The addView that follows attaches it only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_login_by_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginByCallBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the view that failed.
    // For example, if header is absent, backButton through guidelineTop are found (five lookups),
    // id becomes R.id.header, the block breaks, and phone through title are never searched.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.codeErrorTitle;
      TextView codeErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeErrorTitle == null) {
        break missingId;
      }

      id = R.id.codeInput;
      CodeEditText codeInput = (CodeEditText) ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.editPhone;
      TextView editPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The cast runs on whatever view carries this id; if it is not an AprilProgressBar this
      // throws ClassCastException, not the missing-view exception.
      AprilProgressBar progressBar = (AprilProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.repeatButton;
      TextView repeatButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (repeatButton == null) {
        break missingId;
      }

      id = R.id.sendAgainTimer;
      TextView sendAgainTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendAgainTimer == null) {
        break missingId;
      }

      id = R.id.skipButton;
      ImageButton skipButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.stepDescription;
      TextView stepDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepDescription == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      TextView stepTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups returned non-null; the root must be a
      // RelativeLayout for its cast to succeed.
      return new LoginByCallBinding((RelativeLayout) rootView, backButton, codeErrorTitle,
          codeInput, editPhone, guidelineTop, header, phone, progressBar, repeatButton,
          sendAgainTimer, skipButton, stepDescription, stepTitle, title);
    }
    // If id is not a known resource, getResourceName itself throws Resources.NotFoundException
    // before the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
