/*
 * Holds typed references to the views of an already inflated dialog layout: a Lottie animation
 * view, a close button, a details button, a list and two text views. Instances come only from
 * bind, which finds each child by id and hands them to the private constructor, so a returned
 * binding has all six views non-null. There is no inflate method, so the caller must inflate the
 * layout before calling bind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.renrevia.sklad.R;

import ru.belrero.android.buttons.standard.AprilTransparentButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AnimatedDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animation;

  /**
   * Taken from the view with id R.id.close_dialog.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final AprilTransparentButton detailsButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private AnimatedDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animation, @NonNull ImageButton closeButton,
      @NonNull AprilTransparentButton detailsButton, @NonNull RecyclerView recyclerView,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.animation = animation;
    this.closeButton = closeButton;
    this.detailsButton = detailsButton;
    this.recyclerView = recyclerView;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break out of this labeled block leaves id at the
    // one that came back null; the return at the end of the block means the lines after it run
    // only on that path.
    missingId: {
      id = R.id.animation;
      // The generic result is cast to the declared type on assignment, so a view that has this id
      // but another class throws ClassCastException instead of yielding null.
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.close_dialog;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.detailsButton;
      AprilTransparentButton detailsButton = ViewBindings.findChildViewById(rootView, id);
      if (detailsButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after every child was
      // found.
      return new AnimatedDialogBinding((FrameLayout) rootView, animation, closeButton,
          detailsButton, recyclerView, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
