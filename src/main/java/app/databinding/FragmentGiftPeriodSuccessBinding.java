/*
 * Binds the fragment_gift_period_success layout to typed references: a ConstraintLayout root
 * holding a Lottie animation, two text views, a button and a frame. Both inflate overloads end in
 * bind, and bind can also be called on a root inflated elsewhere. bind looks up every child before
 * it calls the private constructor, so an instance never exists with a missing view; a failed
 * lookup throws instead.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.renrevia.sklad.R;

import ru.belrero.android.buttons.standard.aprilbutton.AprilButton;

public final class FragmentGiftPeriodSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView giftPeriodSuccessAv;

  @NonNull
  public final TextView giftPeriodSuccessDescriptionTv;

  @NonNull
  public final AprilButton giftPeriodSuccessMoreBtn;

  @NonNull
  public final FrameLayout giftPeriodSuccessProgressView;

  @NonNull
  public final TextView giftPeriodSuccessTitleTv;

  /**
   * Private, so every instance comes from bind, and its five child fields are already non-null
   * when they are stored.
   */
  private FragmentGiftPeriodSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView giftPeriodSuccessAv,
      @NonNull TextView giftPeriodSuccessDescriptionTv,
      @NonNull AprilButton giftPeriodSuccessMoreBtn,
      @NonNull FrameLayout giftPeriodSuccessProgressView,
      @NonNull TextView giftPeriodSuccessTitleTv) {
    this.rootView = rootView;
    this.giftPeriodSuccessAv = giftPeriodSuccessAv;
    this.giftPeriodSuccessDescriptionTv = giftPeriodSuccessDescriptionTv;
    this.giftPeriodSuccessMoreBtn = giftPeriodSuccessMoreBtn;
    this.giftPeriodSuccessProgressView = giftPeriodSuccessProgressView;
    this.giftPeriodSuccessTitleTv = giftPeriodSuccessTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftPeriodSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftPeriodSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is left to the explicit
    // addView below so that it happens once.
    View root = inflater.inflate(R.layout.fragment_gift_period_success, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftPeriodSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.gift_period_success_av;
      // The generic lookup result is cast at this assignment, so a view of another class under
      // this id throws ClassCastException instead of taking the missing-view path.
      LottieAnimationView giftPeriodSuccessAv = ViewBindings.findChildViewById(rootView, id);
      if (giftPeriodSuccessAv == null) {
        break missingId;
      }

      id = R.id.gift_period_success_description_tv;
      TextView giftPeriodSuccessDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (giftPeriodSuccessDescriptionTv == null) {
        break missingId;
      }

      id = R.id.gift_period_success_more_btn;
      AprilButton giftPeriodSuccessMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (giftPeriodSuccessMoreBtn == null) {
        break missingId;
      }

      id = R.id.gift_period_success_progress_view;
      FrameLayout giftPeriodSuccessProgressView = ViewBindings.findChildViewById(rootView, id);
      if (giftPeriodSuccessProgressView == null) {
        break missingId;
      }

      id = R.id.gift_period_success_title_tv;
      TextView giftPeriodSuccessTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (giftPeriodSuccessTitleTv == null) {
        break missingId;
      }

      // All five lookups succeeded; the root cast comes last, so a non-ConstraintLayout root with
      // all ids present throws ClassCastException here.
      return new FragmentGiftPeriodSuccessBinding((ConstraintLayout) rootView, giftPeriodSuccessAv,
          giftPeriodSuccessDescriptionTv, giftPeriodSuccessMoreBtn, giftPeriodSuccessProgressView,
          giftPeriodSuccessTitleTv);
    }
    // id is the first failed id in check order; e.g. with the description and title both absent it
    // names only gift_period_success_description_tv, in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
