/*
 * Shows the ratings of a product passed in the fragment arguments under the key "data", and offers
 * a button to write a review. onCreateView inflates the layout and binds the annotated views with
 * ButterKnife. onViewCreated then sets up the toolbar, fills the RatingAdapter or shows the empty
 * message, and wires the button according to whether UserPrefs has a session. Back and
 * create-review navigation go through the parent fragment, which is cast to RouterProvider.
 * Without a session, the button relaunches GlobalActivity with the auth flag set and finishes the
 * current activity.
 */
package com.renrevia.sklad.ui.product.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.basket2.UserPrefs;
import app.navigation.BackHandler;
import app.navigation.RouterProvider;
import app.util.FragmentUtils;
import app.util.StringUtils;
import app.util.ViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrevia.sklad.R;
import com.renrevia.sklad.april.ui.activity.GlobalActivity;
import com.renrevia.sklad.data.entity.product.ProductFullInfo;
import com.renrevia.sklad.data.entity.product.ProductRateInfo;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpAppCompatFragment;

/**
 * Implementing BackHandler lets back presses go through the parent's router instead of the default
 * fragment back stack.
 */
public class ProductRatingsFragment extends MvpAppCompatFragment implements BackHandler {

    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView relies on onCreateView having run first.
     */
    Unbinder unbinder;

    /**
     * These three fields are filled by ProductRatingsFragment_ViewBinding when unbinder is
     * created, and nulled by unbind().
     */
    @BindView(R.id.rating_recycler)
    RecyclerView ratingRecycler;
    @BindView(R.id.no_ratings)
    TextView noRatings;

    @BindView(R.id.create_review_button)
    Button createReviewButton;

    /**
     * Assigned only when there are ratings to show, so it stays null when the empty message is
     * displayed.
     */
    private RatingAdapter ratingAdapter;

    /**
     * Returns null when getArguments() is null, when the "data" key is missing, or when its value is not a
     * ProductFullInfo.
     */
    private ProductFullInfo getProductFromArgs() {
        if (getArguments() != null) {
            if (getArguments().get("data") != null) {
                if (getArguments().get("data") instanceof ProductFullInfo) {
                    return (ProductFullInfo) getArguments().get("data");
                }
            }
        }
        return null;
    }

    /**
     * The parent fragment must implement RouterProvider or the cast throws ClassCastException.
     * productInfo is forwarded even when it is null.
     */
    private void openCreateReview(ProductFullInfo productInfo, View view) {
        ((RouterProvider) getParentFragment()).getRouter().openScreenWithData("screen_product_create_review", productInfo);
    }

    /**
     * A null product and an empty ratings list take the same branch: noRatings becomes visible and
     * the recycler gets no adapter.
     */
    private void showRatings(ProductFullInfo productInfo) {
        if (productInfo == null || productInfo.getRatings().isEmpty()) {
            noRatings.setVisibility(View.VISIBLE);
        } else {
            // Each call builds a fresh adapter and layout manager, replacing any earlier ones on
            // the recycler.
            ratingAdapter = new RatingAdapter();
            ratingRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            ratingRecycler.setAdapter(ratingAdapter);
            ratingAdapter.setRatings(productInfo.getRatings());
        }
    }

    // Restarts the app into the authorization flow.
    private void restartToAuth() {
        if (getActivity() != null) {
            // The extras mark this as a non-first run that needs authorization and skips the intro
            // animation.
            Intent refreshIntent = new Intent(getActivity(), GlobalActivity.class);
            refreshIntent.putExtra("KEY_INTENT_IS_FIRST_RUN_APP", false);
            refreshIntent.putExtra("NEED_AUTH", true);
            refreshIntent.putExtra("NEED_PLAY_ANIMATION", false);
            startActivity(refreshIntent);
            // Finishing the current activity leaves the relaunched GlobalActivity in its place.
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ratings, container, false);
        // The bound fields stay null until this runs, so they are unusable before onCreateView returns.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is looked up directly rather than bound, so unbind() does not clear it.
        Toolbar toolbar = view.findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_baseline_arrow_back));
        FragmentUtils.attachToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // Captured by the click lambda below, so the review screen receives the same object that
        // was shown.
        ProductFullInfo productFullInfo = getProductFromArgs();
        showRatings(productFullInfo);
        // The session is checked once per view creation. If the session changes while the screen
        // is open, the button does not update until the view is rebuilt.
        if (UserPrefs.getInstance().hasSession()) {
            createReviewButton.setText(getString(R.string.create_review_button));
            createReviewButton.setOnClickListener(v -> openCreateReview(productFullInfo, v));
        } else {
            createReviewButton.setText(R.string.auth_required_for_review);
            createReviewButton.setOnClickListener(this::onAuthRequiredClick);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView(). A second call throws because the binding is already cleared.
        unbinder.unbind();
    }

    /**
     * Sets no arguments, so getProductFromArgs returns null and the screen shows the empty message
     * unless arguments are attached separately.
     */
    public static ProductRatingsFragment newInstance() {
        return new ProductRatingsFragment();
    }

    private void onNavigationClick(View view) {
        handleBack();
    }

    private void onAuthRequiredClick(View view) {
        restartToAuth();
    }

    @Override
    public boolean handleBack() {
        ((RouterProvider) getParentFragment()).getRouter().goBack();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inner class, so it can call the fragment's getString when formatting merits, flaws and
     * review text.
     */
    private class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.RatingViewHolder> {

        /**
         * setRatings copies the incoming references into this list, so later changes to the
         * caller's list are not seen until setRatings is called again.
         */
        private final List<ProductRateInfo> items = new ArrayList<>();

        class RatingViewHolder extends RecyclerView.ViewHolder {
            TextView userNameView;
            TextView meritsView;
            TextView flawsView;
            TextView reviewView;
            AppCompatRatingBar ratingWidget;

            RatingViewHolder(View itemView) {
                super(itemView);

                // Each view is looked up once per holder, and the lookups are reused on every
                // bind.
                userNameView = itemView.findViewById(R.id.product_rating_user_name);
                meritsView = itemView.findViewById(R.id.product_rating_merits);
                flawsView = itemView.findViewById(R.id.product_rating_flaws);
                reviewView = itemView.findViewById(R.id.product_rating_review);

                ratingWidget = itemView.findViewById(R.id.product_rating_widget);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RatingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RatingViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_item_product_raiting, parent, false));
        }

        @Override
        public void onBindViewHolder(RatingViewHolder holder, int position) {
            ProductRateInfo rating = items.get(position);

            // Only null falls back to the anonymous label. An empty name is shown as blank text.
            if (rating.getUserName() == null) {
                holder.userNameView.setText(R.string.anonymous);
            } else {
                holder.userNameView.setText(rating.getUserName());
            }

            holder.ratingWidget.setRating(rating.getRate());

            // Visibility depends on StringUtils.hasText, so blank entries hide their row parts.
            ViewUtils.setVisibleIf(holder.meritsView, StringUtils.hasText(rating.getMerits()));
            ViewUtils.setVisibleIf(holder.flawsView, StringUtils.hasText(rating.getFlaws()));
            ViewUtils.setVisibleIf(holder.reviewView, StringUtils.hasText(rating.getText()));

            // The formatted texts are set even when the views are hidden, so hidden views still
            // hold the formatted string.
            holder.meritsView.setText(getString(R.string.product_rating_merites, rating.getMerits()));
            holder.flawsView.setText(getString(R.string.product_rating_flaws, rating.getFlaws()));

            // Without merits or flaws the review text is shown unlabelled.
            if (!StringUtils.hasText(rating.getFlaws()) && !StringUtils.hasText(rating.getMerits())) {
                holder.reviewView.setText(rating.getText());
            } else {
                // With merits or flaws present, the review goes through the comment format string
                // so that it reads as a labelled section.
                holder.reviewView.setText(getString(R.string.product_rating_comment, rating.getText()));
            }
        }

        /**
         * A null or empty list leaves items empty. notifyDataSetChanged then redraws every row,
         * including when the list shrinks to zero.
         */
        public void setRatings(List<ProductRateInfo> ratings) {
            items.clear();
            if (ratings != null && !ratings.isEmpty()) {
                items.addAll(ratings);
            }
            notifyDataSetChanged();
        }
    }
}
