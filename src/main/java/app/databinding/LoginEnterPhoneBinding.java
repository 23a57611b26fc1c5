/*
 * Binds the phone-entry login layout to thirteen typed child fields, among them a
 * MaterialCheckBox, a PhoneView, an AppCompatButton and a ScrollView. inflate creates the tree and
 * calls bind, which resolves the children in a fixed order. If a child is missing, bind throws a
 * NullPointerException naming the first missing id; otherwise the private constructor stores the
 * children with the RelativeLayout root. Returned bindings therefore never hold null fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;
import com.renrevia.sklad.april.ui.customView.AprilProgressBar;
import com.renrevia.sklad.april.ui.customView.PhoneView;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class LoginEnterPhoneBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot. bind's cast requires it to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A Material components checkbox. bind casts to it, so the layout element must be that class or
   * a subclass.
   */
  @NonNull
  public final MaterialCheckBox agreementCheck;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final LinearLayout agreementView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final RelativeLayout header;

  /**
   * Custom PhoneView type. A different element under phoneInputView makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final PhoneView phoneInputView;

  /**
   * Looked up under R.id.progressBarView, whereas the SMS and inbound-call bindings use
   * R.id.progressBar, so code reused across these screens must account for both field names.
   */
  @NonNull
  public final AprilProgressBar progressBarView;

  /**
   * Found by searching below the root like every other field, so it may sit at any depth inside
   * the layout.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageButton skipButton;

  @NonNull
  public final TextView stepDescription;

  @NonNull
  public final TextView stepTitle;

  @NonNull
  public final TextView title;

  private LoginEnterPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCheckBox agreementCheck, @NonNull TextView agreementText,
      @NonNull LinearLayout agreementView, @NonNull AppCompatButton continueButton,
      @NonNull Guideline guidelineTop, @NonNull RelativeLayout header,
      @NonNull PhoneView phoneInputView, @NonNull AprilProgressBar progressBarView,
      @NonNull ScrollView scrollView, @NonNull ImageButton skipButton,
      @NonNull TextView stepDescription, @NonNull TextView stepTitle, @NonNull TextView title) {
    // Only assigns. bind, its only caller, has already rejected null views.
    this.rootView = rootView;
    this.agreementCheck = agreementCheck;
    this.agreementText = agreementText;
    this.agreementView = agreementView;
    this.continueButton = continueButton;
    this.guidelineTop = guidelineTop;
    this.header = header;
    this.phoneInputView = phoneInputView;
    this.progressBarView = progressBarView;
    this.scrollView = scrollView;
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
  public static LoginEnterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent overload: nothing is attached, and the root's layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginEnterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach forced off; a true attachToParent then adds the view below and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_enter_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginEnterPhoneBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so after a break the message can report the view that was
    // missing.
    int id;
    missingId: {
      // Order matters for error reporting. For example, if continueButton is absent, the first
      // three lookups succeed and the fourth breaks with id equal to R.id.continueButton.
      id = R.id.agreementCheck;
      MaterialCheckBox agreementCheck = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (agreementCheck == null) {
        break missingId;
      }

      id = R.id.agreementText;
      TextView agreementText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      id = R.id.agreementView;
      LinearLayout agreementView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (agreementView == null) {
        break missingId;
      }

      id = R.id.continueButton;
      AppCompatButton continueButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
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

      id = R.id.phoneInputView;
      PhoneView phoneInputView = (PhoneView) ViewBindings.findChildViewById(rootView, id);
      if (phoneInputView == null) {
        break missingId;
      }

      id = R.id.progressBarView;
      AprilProgressBar progressBarView = (AprilProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // Reached only when all thirteen lookups succeeded. The root is cast last, so a wrong root
      // type surfaces here as ClassCastException.
      return new LoginEnterPhoneBinding((RelativeLayout) rootView, agreementCheck, agreementText,
          agreementView, continueButton, guidelineTop, header, phoneInputView, progressBarView,
          scrollView, skipButton, stepDescription, stepTitle, title);
    }
    // Resolves id to its full resource name, such as continueButton's name in the example above,
    // and throws it as a NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
