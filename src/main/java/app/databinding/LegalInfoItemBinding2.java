/*
 * Gives typed access to the fragment_legal_info_item layout: a text view named answer and a
 * toolbar under a CoordinatorLayout root. inflate builds the tree from that resource and always
 * ends in bind. bind looks up both children, keeps them in final fields, and throws if either is
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.renrevia.sklad.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LegalInfoItemBinding2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final Toolbar toolbar;

  private LegalInfoItemBinding2(@NonNull CoordinatorLayout rootView, @NonNull TextView answer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.answer = answer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalInfoItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalInfoItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return this layout's root, which bind needs, while
    // parent still provides layout params. The manual addView then attaches it when asked, and
    // that requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_legal_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalInfoItemBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // answer is searched first, so when both ids are missing the error names answer and toolbar is
    // never looked up.
    missingId: {
      id = R.id.answer;
      TextView answer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself is not looked up by id; it is cast, so a root that is not a
      // CoordinatorLayout fails with ClassCastException instead of the missing-view error.
      return new LegalInfoItemBinding2((CoordinatorLayout) rootView, answer, toolbar);
    }
    // id still holds the lookup that failed, so the message names exactly that view in
    // resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
