/*
 * Holds typed references to the views of an ad creative layout rooted in a ConstraintLayout, so
 * callers reach its children without repeated lookups. Only bind is offered, so the caller must
 * inflate the layout first. bind searches the root's children for the CreativeView, ImageView and
 * ProgressBar and either returns an instance with all fields set or throws. getRoot returns the
 * same view that was passed in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;

import tech.belbedex.advertisingsdk.creative.presentation.CreativeView;

public final class AdCreativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CreativeView creativeView;

  @NonNull
  public final ImageView placeholder;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout container;

  private AdCreativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CreativeView creativeView, @NonNull ImageView placeholder,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.creativeView = creativeView;
    this.placeholder = placeholder;
    this.progress = progress;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdCreativeBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.creativeView;
      CreativeView creativeView = ViewBindings.findChildViewById(rootView, id);
      if (creativeView == null) {
        break missingId;
      }

      id = R.id.placeholder;
      ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // container is not looked up: it is the root cast once more, so container and getRoot() are
      // the same object, and a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new AdCreativeBinding((ConstraintLayout) rootView, creativeView, placeholder, progress,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
