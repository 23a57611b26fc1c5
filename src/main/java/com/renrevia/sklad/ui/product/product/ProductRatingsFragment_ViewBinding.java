/*
 * Binds the three @BindView fields of ProductRatingsFragment to views found by id, and nulls them
 * in unbind(). A missing id or a view of the wrong class makes the constructor throw. A second
 * unbind() call throws IllegalStateException because target was already cleared.
 */
package com.renrevia.sklad.ui.product.product;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevia.sklad.R;

public class ProductRatingsFragment_ViewBinding implements Unbinder {
  private ProductRatingsFragment target;

  public ProductRatingsFragment_ViewBinding(ProductRatingsFragment target, View source) {
    this.target = target;

    target.ratingRecycler = Utils.findRequiredViewAsType(source, R.id.rating_recycler, "field 'ratingRecycler'", RecyclerView.class);
    target.noRatings = Utils.findRequiredViewAsType(source, R.id.no_ratings, "field 'noRatings'", TextView.class);
    target.createReviewButton = Utils.findRequiredViewAsType(source, R.id.create_review_button, "field 'createReviewButton'", Button.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable while its fields are nulled after this.target is
    // reset.
    ProductRatingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingRecycler = null;
    target.noRatings = null;
    target.createReviewButton = null;
  }
}
