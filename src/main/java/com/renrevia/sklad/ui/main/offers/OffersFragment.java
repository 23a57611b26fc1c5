/*
 * Shows the details of one offer: a title, a description and a picture. newInstance packs the
 * offer into the argument bundle, onCreate reads it back into the offer field, onCreateView
 * inflates the layout and binds the four view fields, and onViewCreated fills them from the offer.
 * A news offer puts its name in the toolbar and renders its description as Markdown, while any
 * other offer shows an HTML-formatted title and description in the body. Back presses from the
 * toolbar arrow and from the back handler both go to the presenter.
 */
package com.renrevia.sklad.ui.main.offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.offer.BaseOffer;
import com.renrevia.sklad.data.entity.offer.NewsOffer;

import app.navigation.BackHandler;
import app.navigation.RouterProvider;

import java.io.Serializable;

import app.offers.OffersPresenter;

import app.util.FormatUtils;
import app.util.FragmentUtils;
import app.util.GlideHelper;
import app.util.StringUtils;
import app.util.TextViewLoader;
import app.util.ViewUtils;

import moxy.MvpAppCompatFragment;
import moxy.MvpView;

public class OffersFragment extends MvpAppCompatFragment implements MvpView, BackHandler {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.photo)
    ImageView photo;

    @BindView(R.id.offer_title)
    TextView offerTitle;

    @BindView(R.id.offer_description)
    TextView offerDescription;

    /**
     * Set in onCreateView and used in onDestroyView to null the bound views.
     */
    Unbinder unbinder;

    /**
     * Stays null when arguments are missing or hold something other than a BaseOffer;
     * onViewCreated then sets up only the toolbar.
     */
    private BaseOffer offer = null;
    OffersPresenter presenter;

    public static OffersFragment newInstance(final BaseOffer offer) {

        final OffersFragment fragment = new OffersFragment();


        // A null offer yields a fragment with no arguments at all rather than an empty bundle.
        if (offer != null) {
            Bundle args = new Bundle();
            // The key must match the one read in onCreate; kept in the arguments, the offer is
            // restored when the fragment is recreated.
            args.putSerializable("arg_offer_info", offer);
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_baseline_arrow_back));
        FragmentUtils.attachToolbar(OffersFragment.this, toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        if (offer != null) {
            if (offer instanceof NewsOffer) {

                // For news the title view is hidden and the name goes to the toolbar instead.
                ViewUtils.setGone(offerTitle);

                toolbar.setTitle(offer.getName());

                TextViewLoader.setMarkdown(offerDescription, offer.getDescription());
            } else {
                ViewUtils.setVisible(offerTitle);
                // A blank name or description leaves that text view as the layout defined it; it
                // is not cleared.
                if (StringUtils.hasText(offer.getName())) {
                    offerTitle.setText(FormatUtils.fromHtml(offer.getName()));
                }

                if (StringUtils.hasText(offer.getDescription())) {
                    offerDescription.setText(FormatUtils.fromHtml(offer.getDescription()));
                }
            }

            // A null or empty URL shows the stub right away; otherwise the same drawable is the
            // placeholder while the image loads.
            String imageUrl = offer.getImageUrl();

            // 2131232012 is the stub drawable shown when there is no image
            if (StringUtils.isNullOrEmpty(imageUrl)) {
                photo.setImageDrawable(ContextCompat.getDrawable(photo.getContext(), 2131232012));
            } else {
                GlideHelper.withView(photo)
                        .load(imageUrl)
                        .placeholder(2131232012)
                        .into(photo);
            }
        }
    }


    /**
     * Takes the presenter from the repository and passes it a router only when the parent fragment
     * is a RouterProvider; with no parent, or another kind of parent, the presenter keeps whatever
     * router it already had.
     */
    public OffersPresenter createPresenter() {
        OffersPresenter presenter = AprilApp.getInstance().getRepository().getOffersPresenter();
        if (getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
            presenter.setRouter(((RouterProvider) getParentFragment()).getRouter());
        }
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            Serializable offerInfo = args.getSerializable("arg_offer_info");
            // The instanceof test also rejects a null value from the bundle.
            if (offerInfo instanceof BaseOffer) {
                offer = (BaseOffer) offerInfo;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_offers, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four bound fields once the view is destroyed.
        unbinder.unbind();
    }

    private void onNavigationClick(View v) {
        presenter.onBackPressed();
    }

    @Override
    public boolean handleBack() {
        presenter.onBackPressed();
        return true;
    }
}
