/*
 * Binds the four required views of the item_media_full_screen layout under a FrameLayout root: a
 * zoomable image view, a media player view, a replay button and its RelativeLayout container.
 * inflate creates the layout and passes the root to bind. bind checks each id in turn and throws
 * if any is absent, so a constructed instance never holds a null view. There is no single-argument
 * inflate, so callers always supply the parent and the attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;
import com.ortiz.touchview.TouchImageView;

public final class MediaFullScreenBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TouchImageView photoView;

  public final PlayerView playerView;

  public final AppCompatImageButton replayButton;

  public final RelativeLayout replayView;

  private MediaFullScreenBinding(@NonNull FrameLayout rootView, @NonNull TouchImageView photoView,
      @NonNull PlayerView playerView, @NonNull AppCompatImageButton replayButton,
      @NonNull RelativeLayout replayView) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.playerView = playerView;
    this.replayButton = replayButton;
    this.replayView = replayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but not attached. It is added by
    // addView only when attachToParent is true, which throws NullPointerException if the parent is
    // null.
    View root = inflater.inflate(R.layout.item_media_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaFullScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the exception below can name the first view whose lookup
    // returned null.
    missingId: {
      id = R.id.photoView;
      TouchImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.replayButton;
      AppCompatImageButton replayButton = ViewBindings.findChildViewById(rootView, id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.replayView;
      RelativeLayout replayView = ViewBindings.findChildViewById(rootView, id);
      if (replayView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound tree is not a FrameLayout.
      return new MediaFullScreenBinding((FrameLayout) rootView, photoView, playerView, replayButton,
          replayView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the resource name of the first absent id appears in the message. Later ids in the
    // sequence are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
