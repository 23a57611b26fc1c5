/*
 * Binds the SMS-code login layout to fourteen typed child fields plus its RelativeLayout root. The
 * inflate overloads create the view tree and call bind. bind checks each id in declaration order
 * and either builds the binding from all fourteen views or throws, naming the first one that is
 * absent. The constructor only assigns. Several ids, such as backButton, editPhone, guidelineTop
 * and header, share names with LoginByInboundCallBinding, but each class searches only below the
 * root it was given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;
import com.renrevia.sklad.april.ui.customView.AprilProgressBar;
import com.renrevia.sklad.april.ui.customView.CodeEditText;

public final class LoginBySmsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView codeErrorTitle;

  /**
   * A CodeEditText, so the layout element under codeInput must be that class or a subclass, or
   * bind's cast throws ClassCastException.
   */
  @NonNull
  public final CodeEditText codeInput;

  @NonNull
  public final TextView editPhone;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView phone;

  /**
   * Typed as AprilProgressBar, under the id progressBar, which differs from the progressBarView id
   * used by LoginEnterPhoneBinding.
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

  private LoginBySmsBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView codeErrorTitle, @NonNull CodeEditText codeInput,
      @NonNull TextView editPhone, @NonNull Guideline guidelineTop, @NonNull RelativeLayout header,
      @NonNull TextView phone, @NonNull AprilProgressBar progressBar,
      @NonNull TextView repeatButton, @NonNull TextView sendAgainTimer,
      @NonNull ImageButton skipButton, @NonNull TextView stepDescription,
      @NonNull TextView stepTitle, @NonNull TextView title) {
    // Only stores the views. bind is the sole caller and has already checked that none is null.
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
  public static LoginBySmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done below instead, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_by_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBySmsBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the failure message below can name it.
    int id;
    missingId: {
      // Checks run top to bottom. If only title were missing, all thirteen earlier lookups would
      // succeed before the last check breaks with id set to R.id.title.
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

      // Reached only after all fourteen lookups returned views. The root cast here can still throw
      // if the root is not a RelativeLayout.
      return new LoginBySmsBinding((RelativeLayout) rootView, backButton, codeErrorTitle, codeInput,
          editPhone, guidelineTop, header, phone, progressBar, repeatButton, sendAgainTimer,
          skipButton, stepDescription, stepTitle, title);
    }
    // Turns id into its full resource name, such as title's name in the example above, and reports
    // it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
