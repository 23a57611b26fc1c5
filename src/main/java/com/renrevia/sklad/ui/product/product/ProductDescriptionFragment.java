/*
 * Shows a product's description as HTML, or a placeholder view when no description is passed.
 * ButterKnife binds the two text views in onCreateView. onViewCreated then reads the "data" string
 * argument, gives the toolbar a back icon and attaches it through FragmentUtils. Both the icon and
 * handleBack navigate back through FragmentUtils.tryNavigateBack.
 */
package com.renrevia.sklad.ui.product.product;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrevia.sklad.R;

import app.navigation.BackHandler;

import app.util.FormatUtils;
import app.util.FragmentUtils;

import moxy.MvpAppCompatFragment;

public class ProductDescriptionFragment extends MvpAppCompatFragment implements BackHandler {

    @BindView(R.id.description)
    TextView description;

    @BindView(R.id.no_description)
    TextView noDescription;

    /**
     * Created by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.toolbar);

        Drawable backIcon = ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_baseline_arrow_back);
        toolbar.setNavigationIcon(backIcon);

        FragmentUtils.attachToolbar(this, toolbar);

        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // A missing bundle, a missing key (read as "" through the default) and an empty string all
        // take the placeholder branch.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("data", ""))) {
            String descriptionText = getArguments().getString("data", "");
            // The text is wrapped in html and body tags before FormatUtils.fromHtml turns it into
            // styled text; for example, "<b>Tabs</b>" becomes a body holding bold "Tabs".
            descriptionText = "<html><body>"
                    + descriptionText
                    + "</body></html>";
            description.setText(FormatUtils.fromHtml(descriptionText));
        } else {
            // Hides the empty text view and shows the placeholder in its place.
            description.setVisibility(View.GONE);
            noDescription.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedViewState) {
        View view = inflater.inflate(R.layout.fragment_desc, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears both bound text views; calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }

    public static ProductDescriptionFragment newInstance() {
        return new ProductDescriptionFragment();
    }

    private void onNavigationClick(View view) {
        handleBack();
    }

    /**
     * Returns whatever tryNavigateBack reports as to whether the back step was handled.
     */
    @Override
    public boolean handleBack() {
        return FragmentUtils.tryNavigateBack(this);
    }

}
