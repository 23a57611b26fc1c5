/*
 * Binds the activity_global layout to typed view fields. inflate builds the view tree, adds it to
 * a parent if asked, and passes the root to bind. bind finds the one required child by id and
 * either builds the binding or throws naming the missing id. The root must be a FrameLayout, and
 * it is exposed twice: through getRoot() and as rootFrame.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrevia.sklad.R;

public final class ActivityGlobalBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout globalFragmentContainer;

  public final FrameLayout rootFrame;

  private ActivityGlobalBinding(FrameLayout rootView,
      FrameLayout globalFragmentContainer, FrameLayout rootFrame) {
    this.rootView = rootView;
    this.globalFragmentContainer = globalFragmentContainer;
    this.rootFrame = rootFrame;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityGlobalBinding inflate(LayoutInflater inflater) {
    // This overload passes a null parent and false, so the view is built with no parent and
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  public static ActivityGlobalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is always the layout's own top view;
    // attaching is done by hand below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_global, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGlobalBinding bind(View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.globalFragmentContainer;
      FrameLayout globalFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (globalFragmentContainer == null) {
        break missingId;
      }

      // rootFrame is the root itself, taken by a cast rather than looked up, so it is always the
      // same object as getRoot(). A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new ActivityGlobalBinding((FrameLayout) rootView, globalFragmentContainer, rootFrame);
    }
    // Reached only through break, with id still holding the lookup that failed (here only
    // globalFragmentContainer), so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
