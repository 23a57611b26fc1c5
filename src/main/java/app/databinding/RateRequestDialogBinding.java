/*
 * Binds the dialog_rate_request layout, a ConstraintLayout root holding nine required children: a
 * close image, a Lottie animation view, three buttons, three TextViews and one plain View. The
 * one-argument inflate passes a null parent to the full inflate, which inflates the layout and
 * calls bind. bind resolves the children by id in a fixed order and throws, naming the first one
 * it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.renrevia.sklad.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RateRequestDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButtonImage;

  @NonNull
  public final LottieAnimationView rateAnimationView;

  @NonNull
  public final TextView rateDescriptionText;

  @NonNull
  public final Button rateFeedbackButton;

  /**
   * Declared as a plain View, so any widget type under rate_feedback_small_screen_crunch satisfies
   * bind.
   */
  @NonNull
  public final View rateFeedbackCrunch;

  @NonNull
  public final TextView rateFeedbackText;

  @NonNull
  public final Button rateLikeNoButton;

  @NonNull
  public final Button rateLikeYesButton;

  @NonNull
  public final TextView rateTitleText;

  private RateRequestDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButtonImage, @NonNull LottieAnimationView rateAnimationView,
      @NonNull TextView rateDescriptionText, @NonNull Button rateFeedbackButton,
      @NonNull View rateFeedbackCrunch, @NonNull TextView rateFeedbackText,
      @NonNull Button rateLikeNoButton, @NonNull Button rateLikeYesButton,
      @NonNull TextView rateTitleText) {
    this.rootView = rootView;
    this.closeButtonImage = closeButtonImage;
    this.rateAnimationView = rateAnimationView;
    this.rateDescriptionText = rateDescriptionText;
    this.rateFeedbackButton = rateFeedbackButton;
    this.rateFeedbackCrunch = rateFeedbackCrunch;
    this.rateFeedbackText = rateFeedbackText;
    this.rateLikeNoButton = rateLikeNoButton;
    this.rateLikeYesButton = rateLikeYesButton;
    this.rateTitleText = rateTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateRequestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateRequestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The explicit addView attaches the root, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_rate_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateRequestDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from any of the nine checks skips straight past the return to the throwing code
    // below.
    missingId: {
      id = R.id.close_btn_iv;
      ImageView closeButtonImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButtonImage == null) {
        break missingId;
      }

      id = R.id.rate_animation_view;
      // A view of another class under rate_animation_view throws ClassCastException at this cast,
      // before the null check runs.
      LottieAnimationView rateAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (rateAnimationView == null) {
        break missingId;
      }

      id = R.id.rate_description_tv;
      TextView rateDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rateDescriptionText == null) {
        break missingId;
      }

      id = R.id.rate_feedback_btn;
      Button rateFeedbackButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rateFeedbackButton == null) {
        break missingId;
      }

      id = R.id.rate_feedback_small_screen_crunch;
      // No cast here: only absence of the id can fail this step.
      View rateFeedbackCrunch = ViewBindings.findChildViewById(rootView, id);
      if (rateFeedbackCrunch == null) {
        break missingId;
      }

      id = R.id.rate_feedback_tv;
      TextView rateFeedbackText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rateFeedbackText == null) {
        break missingId;
      }

      id = R.id.rate_like_no_btn;
      // The no and yes buttons are separate lookups, so either one missing is reported on its own.
      // The no button comes first, so it is named if both are absent.
      Button rateLikeNoButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rateLikeNoButton == null) {
        break missingId;
      }

      id = R.id.rate_like_yes_btn;
      Button rateLikeYesButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (rateLikeYesButton == null) {
        break missingId;
      }

      id = R.id.rate_title_tv;
      TextView rateTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rateTitleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine children are found.
      return new RateRequestDialogBinding((ConstraintLayout) rootView, closeButtonImage,
          rateAnimationView, rateDescriptionText, rateFeedbackButton, rateFeedbackCrunch,
          rateFeedbackText, rateLikeNoButton, rateLikeYesButton, rateTitleText);
    }
    // id still holds the failed lookup, for example rate_feedback_tv if every lookup before it
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
