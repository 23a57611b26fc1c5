/*
 * A screen for rating a product and writing review text, laid out from
 * fragment_create_product_review with its views bound by ButterKnife in onCreateView and released
 * in onDestroyView. onViewCreated sets up the toolbar and rating bar and sends each text field's
 * changes and the send button to ProductDetailsPresenter methods. The presenter calls back through
 * the view contract methods to set the product name, switch loading on and off, and show the
 * success dialog. Back navigation, from the toolbar icon or from handleBack, goes to the presenter
 * rather than popping the fragment here.
 */
package com.renrevia.sklad.ui.product.create_review_product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.product.ProductFullInfo;
import com.google.android.material.textfield.TextInputLayout;

import app.navigation.BackHandler;
import app.navigation.RouterProvider;

import app.util.DialogHelper;
import app.util.SimpleTextWatcher;
import app.util.ViewUtils;

import product.ProductDetailsPresenter;
import product.ProductDetailsViewContract;

import moxy.MvpAppCompatFragment;

public class CreateProductReviewFragment extends MvpAppCompatFragment implements ProductDetailsViewContract, BackHandler {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.product_name)
    TextView productName;

    @BindView(R.id.rate_widget)
    AppCompatRatingBar rateWidget;

    @BindView(R.id.product_merits_input)
    AppCompatEditText meritsEt;

    @BindView(R.id.product_flaws_input)
    AppCompatEditText flawsEt;

    @BindView(R.id.message_input)
    AppCompatEditText messageInput;

    @BindView(R.id.message_input_layout)
    TextInputLayout messageInputLayout;

    @BindView(R.id.send_button)
    Button sendButton;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Set by ButterKnife.bind in onCreateView and used once in onDestroyView to clear the bound
     * views.
     */
    Unbinder unbinder;
    ProductDetailsPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the toolbar again by the same id ButterKnife bound, before the icon and click
        // listener are set on it.
        toolbar = view.findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_baseline_arrow_back));

        // The cast assumes the host activity is an AppCompatActivity. With no activity attached,
        // the toolbar is simply not made the action bar.
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }

        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // The rating starts at five and moves in whole steps, so the int cast in onSendClick keeps
        // the value; for example, 4.0 becomes 4.
        rateWidget.setRating(5);
        rateWidget.setStepSize(1);

        // Each watcher passes the field's whole current text to the presenter on every change, not
        // just the edited part.
        messageInput.addTextChangedListener(new SimpleTextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onNameChanged(s.toString());
            }
        });

        meritsEt.addTextChangedListener(new SimpleTextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onCommentChanged(s.toString());
            }
        });

        flawsEt.addTextChangedListener(new SimpleTextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onPhoneChanged(s.toString());
            }
        });

        sendButton.setOnClickListener(this::onSendClick);
    }

    /**
     * Gets the presenter from the app repository. It then gives the presenter the ProductFullInfo
     * under the "data" argument and the parent fragment's router, each only when it is present
     * with the right type; otherwise the presenter is returned without it.
     */
    public ProductDetailsPresenter createPresenter() {
        ProductDetailsPresenter presenter = AprilApp.getInstance().getRepository().getProductDetailsPresenter();

        if (getArguments() != null && getArguments().get("data") != null && getArguments().get("data") instanceof ProductFullInfo) {
            presenter.setProductInfo((ProductFullInfo) getArguments().get("data"));
        }

        if (getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
            presenter.setCityInfo(((RouterProvider) getParentFragment()).getRouter());
        }

        return presenter;
    }

    @Override
    public void showSuccess() {
        // The dialog has no title. Its OK button calls onFeedbackConfirmed, which hands control to
        // the presenter's back handling.
        DialogHelper.showSingleButtonDialog(getActivity(), null, getString(R.string.feedback_success_message), getString(R.string.ok), this::onFeedbackConfirmed);
    }

    @Override
    public void showLoading(boolean show) {
        // The send button is disabled for exactly as long as the progress bar shows.
        showProgress(show);
        setEnabledSendButton(!show);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedViewState) {
        View view = inflater.inflate(R.layout.fragment_create_product_review, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the bound view fields; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

    public static CreateProductReviewFragment newInstance() {
        return new CreateProductReviewFragment();
    }

    private void onNavigationClick(View view) {
        handleBack();
    }

    private void onSendClick(View view) {
        presenter.setQuantity((int)rateWidget.getRating());
    }

    private void onFeedbackConfirmed() {
        presenter.onBackPressed();
    }

    private void showProgress(boolean show) {
        ViewUtils.setVisibleIf(progressBar, show);
    }

    @Override
    public void setProductName(String name) {
        productName.setText(name);
    }

    @Override
    public void setEnabledSendButton(boolean enabled) {
        sendButton.setEnabled(enabled);
    }

    @Override
    public boolean handleBack() {
        // Always returns true, so the back press counts as handled here and what follows is left
        // to the presenter.
        presenter.onSendClick();

        return true;
    }
}
