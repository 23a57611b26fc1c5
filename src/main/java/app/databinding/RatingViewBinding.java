/*
 * Binds the view_april_rating layout: a ConstraintLayout root holding two text views and a star
 * image. inflate builds the tree from the resource and passes the root to bind. bind finds the
 * three children by id in order and returns the binding, or throws naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrevia.sklad.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ratingFirst;

  @NonNull
  public final TextView ratingSecond;

  @NonNull
  public final ImageView ratingStar;

  private RatingViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ratingFirst,
      @NonNull TextView ratingSecond, @NonNull ImageView ratingStar) {
    this.rootView = rootView;
    this.ratingFirst = ratingFirst;
    this.ratingSecond = ratingSecond;
    this.ratingStar = ratingStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout's own root rather than parent because attaching is off; parent
    // only gives layout params, and when attachToParent is true the addView below needs it
    // non-null.
    View root = inflater.inflate(R.layout.view_april_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The ids are rating_first_text_tv, rating_second_text_tv and rating_star_iv, and they, not
      // the shorter field names, appear in any error message.
      id = R.id.rating_first_text_tv;
      TextView ratingFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingFirst == null) {
        break missingId;
      }

      id = R.id.rating_second_text_tv;
      TextView ratingSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingSecond == null) {
        break missingId;
      }

      id = R.id.rating_star_iv;
      ImageView ratingStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ratingStar == null) {
        break missingId;
      }

      // Only reached when all three children exist; the cast of the root to ConstraintLayout
      // throws ClassCastException for any other root type.
      return new RatingViewBinding((ConstraintLayout) rootView, ratingFirst, ratingSecond,
          ratingStar);
    }
    // With rating_second_text_tv missing, for example, id still holds that resource, so the
    // message names it and rating_star_iv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
