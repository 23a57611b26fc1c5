/*
 * Binds the fragment_permission layout to a FrameLayout root with two AppCompatButtons and two
 * LinearLayout sections. bind finds each child in a fixed order and builds the binding only when
 * all four exist; otherwise it throws, naming the first missing id. The two inflate overloads
 * differ only in whether a parent and attachment are given, and both end in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;

public final class PermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final AppCompatButton enablePushButton;

  @NonNull
  public final LinearLayout locationPermissionView;

  @NonNull
  public final LinearLayout pushPermissionView;

  private PermissionBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton continueButton,
      @NonNull AppCompatButton enablePushButton, @NonNull LinearLayout locationPermissionView,
      @NonNull LinearLayout pushPermissionView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.enablePushButton = enablePushButton;
    this.locationPermissionView = locationPermissionView;
    this.pushPermissionView = pushPermissionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is inflated without parent layout
    // parameters and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off, inflate returns the FrameLayout root itself. The later addView performs
    // the attach only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so a layout missing both buttons reports only
    // continue_button, the first one checked.
    missingId: {
      id = R.id.continue_button;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.enable_push_button;
      AppCompatButton enablePushButton = ViewBindings.findChildViewById(rootView, id);
      if (enablePushButton == null) {
        break missingId;
      }

      id = R.id.location_permission_view;
      LinearLayout locationPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionView == null) {
        break missingId;
      }

      // This is the last required child. Passing this check means that the constructor gets four
      // non-null views.
      id = R.id.push_permission_view;
      LinearLayout pushPermissionView = ViewBindings.findChildViewById(rootView, id);
      if (pushPermissionView == null) {
        break missingId;
      }

      // The root cast to FrameLayout must hold, or a ClassCastException is thrown here.
      return new PermissionBinding((FrameLayout) rootView, continueButton, enablePushButton,
          locationPermissionView, pushPermissionView);
    }
    // The numeric id left in id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
