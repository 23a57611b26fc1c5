/*
 * Binds the fragment_splash_screen layout to a description TextView, a ProgressBar and a
 * LottieAnimationView. inflate produces a detached tree, adds it to a parent only on request, and
 * hands it to bind. bind requires all three children by id and returns the binding, or throws with
 * the first id it could not find. The root is exposed through getRoot() as a ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.renrevia.sklad.R;

public final class FragmentSplashScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView description;

  public final ProgressBar progress;

  /**
   * A Lottie animation view from the airbnb lottie library. It is required like the other views,
   * so the layout must contain one under splash_animation_view.
   */
  public final LottieAnimationView splashAnimationView;

  private FragmentSplashScreenBinding(ConstraintLayout rootView,
      TextView description, ProgressBar progress,
      LottieAnimationView splashAnimationView) {
    this.rootView = rootView;
    this.description = description;
    this.progress = progress;
    this.splashAnimationView = splashAnimationView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSplashScreenBinding inflate(LayoutInflater inflater) {
    // Convenience form: null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  public static FragmentSplashScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false flag means the returned view is the layout's root even when a parent is given; the
    // parent is only used by addView below.
    View root = inflater.inflate(R.layout.fragment_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSplashScreenBinding bind(View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // Checked in the order description, progress, splash_animation_view. The first null breaks out
    // with id set to it, so a layout missing both progress and the animation view reports only
    // progress.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.splash_animation_view;
      LottieAnimationView splashAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (splashAnimationView == null) {
        break missingId;
      }

      return new FragmentSplashScreenBinding((ConstraintLayout) rootView, description, progress,
          splashAnimationView);
    }
    // Only reached after a break, so id always names a missing view here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
