/*
 * Gives typed access to the twenty child views of the inbound-call login layout. Either inflate
 * overload builds the tree and passes it to bind. bind looks up each required id in a fixed order
 * inside a labeled block and stops at the first view that is not found. Only when all twenty are
 * found does it call the private constructor, so every public field of a returned binding is
 * non-null. The RelativeLayout root stays private and is reached through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;
import com.renrevia.sklad.april.ui.customView.AprilProgressBar;

public final class LoginByInboundCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout buttonView;

  @NonNull
  public final RelativeLayout callButton;

  @NonNull
  public final TextView callText;

  @NonNull
  public final AppCompatButton calledButton;

  @NonNull
  public final TextView descriptionForCall;

  @NonNull
  public final TextView editPhone;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final RelativeLayout header;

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
  public final LinearLayout textView;

  @NonNull
  public final TextView timeIsOver;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout unCallButton;

  @NonNull
  public final TextView unCallText;

  private LoginByInboundCallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull LinearLayout buttonView,
      @NonNull RelativeLayout callButton, @NonNull TextView callText,
      @NonNull AppCompatButton calledButton, @NonNull TextView descriptionForCall,
      @NonNull TextView editPhone, @NonNull Guideline guidelineTop, @NonNull RelativeLayout header,
      @NonNull AprilProgressBar progressBar, @NonNull TextView repeatButton,
      @NonNull TextView sendAgainTimer, @NonNull ImageButton skipButton,
      @NonNull TextView stepDescription, @NonNull TextView stepTitle,
      @NonNull LinearLayout textView, @NonNull TextView timeIsOver, @NonNull TextView title,
      @NonNull RelativeLayout unCallButton, @NonNull TextView unCallText) {
    // Only assigns references. All null and type checks have already happened in bind, which is
    // the constructor's only caller.
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonView = buttonView;
    this.callButton = callButton;
    this.callText = callText;
    this.calledButton = calledButton;
    this.descriptionForCall = descriptionForCall;
    this.editPhone = editPhone;
    this.guidelineTop = guidelineTop;
    this.header = header;
    this.progressBar = progressBar;
    this.repeatButton = repeatButton;
    this.sendAgainTimer = sendAgainTimer;
    this.skipButton = skipButton;
    this.stepDescription = stepDescription;
    this.stepTitle = stepTitle;
    this.textView = textView;
    this.timeIsOver = timeIsOver;
    this.title = title;
    this.unCallButton = unCallButton;
    this.unCallText = unCallText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginByInboundCallBinding inflate(@NonNull LayoutInflater inflater) {
    // For use without a container. With a null parent the inflater has nothing to build the root's
    // layout params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginByInboundCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach forced to false so the parent only provides layout params. Attaching
    // happens explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_by_inbound_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginByInboundCallBinding bind(@NonNull View rootView) {
    // Tracks the id currently searched, so after any break it names the failed lookup that the
    // message below reports.
    int id;
    missingId: {
      // Lookups run in this order, and the first one that returns null ends the block, so later
      // views are never searched. For example, with backButton and buttonView present but
      // callButton absent, the third check breaks with id equal to R.id.callButton.
      id = R.id.backButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buttonView;
      LinearLayout buttonView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.callButton;
      RelativeLayout callButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.callText;
      TextView callText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callText == null) {
        break missingId;
      }

      id = R.id.calledButton;
      AppCompatButton calledButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (calledButton == null) {
        break missingId;
      }

      id = R.id.descriptionForCall;
      TextView descriptionForCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionForCall == null) {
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

      id = R.id.textView;
      LinearLayout textView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.timeIsOver;
      TextView timeIsOver = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeIsOver == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unCallButton;
      RelativeLayout unCallButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (unCallButton == null) {
        break missingId;
      }

      id = R.id.unCallText;
      TextView unCallText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unCallText == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The root cast happens here, so a wrong
      // root type is detected only after every child was found.
      return new LoginByInboundCallBinding((RelativeLayout) rootView, backButton, buttonView,
          callButton, callText, calledButton, descriptionForCall, editPhone, guidelineTop, header,
          progressBar, repeatButton, sendAgainTimer, skipButton, stepDescription, stepTitle,
          textView, timeIsOver, title, unCallButton, unCallText);
    }
    // Converts the numeric id into its full resource name for the message; in the callButton
    // example above, the message names callButton. The exception type is NullPointerException even
    // though the cause is a layout mismatch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
