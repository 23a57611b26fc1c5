/*
 * Second basket step for a delivery order. It lists the pre-order's products and footer through
 * DeliveryConfirmOrderAdapter, shows the order total and a pay button, and switches between a
 * loading view, the content and two error views as the presenter calls the OrderView methods.
 * Toolbar back, error back, retry, pay, seller details and system back are all passed to the
 * presenter. createPresenter gets a presenter from the app repository and gives it the parent
 * fragment's router and the checkout data from newInstance. goToPay starts the inherited payment
 * flow, and onPaymentSucceeded reports back to the presenter.
 */
package com.renrevia.sklad.ui.basket.order.delivery.delivery_confirm_order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.order.OrderInfo;
import com.renrevia.sklad.ui.basket.BasketStepFragment;

import app.navigation.BackHandler;
import app.navigation.RouterProvider;

import app.orders.OrderView;
import app.orders.DeliveryConfirmOrderPresenter;

import checkout2.CheckoutData;

import payment3.OrderPaymentActivity;

import app.util.DialogHelper;
import app.util.FormatUtils;
import app.util.FragmentUtils;
import app.util.ViewUtils;

public class DeliveryConfirmOrderFragment
        extends OrderPaymentActivity
        implements
        OrderView,
        BackHandler {

    /**
     * Created with the fragment, before any presenter exists; the callback reads the presenter
     * field only when seller details are clicked.
     */
    private final DeliveryConfirmOrderAdapter adapter = new DeliveryConfirmOrderAdapter(new DeliveryConfirmOrderAdapter.SellerDetailsListener() {
        @Override
        public void onSellerDetailsClick() {
            presenter.openSellerDetails();
        }
    });

    @BindView(R.id.globalView)
    View globalView;

    @BindView(R.id.stepCount)
    TextView countStepTitle;

    @BindView(R.id.progressLoadContent)
    ProgressBar progressLoadContent;

    /**
     * errorSetDataStartData is bound to R.id.globalError and shown by showSetStartDataError;
     * errorGetStartData, below, is R.id.errorGetData and shown by showGetStartDataError.
     */
    @BindView(R.id.globalError)
    View errorSetDataStartData;

    @BindView(R.id.errorBackButton)
    Button errorBackButton;

    @BindView(R.id.errorGetData)
    View errorGetStartData;

    @BindView(R.id.errorUpdateButton)
    Button errorUpdateButton;

    @BindView(R.id.contentScreen)
    View contentScreen;

    @BindView(R.id.orderItems)
    RecyclerView orderItems;

    @BindView(R.id.payButton)
    Button payButton;

    @BindView(R.id.personal_data_agreement_text)
    TextView personalDataAgreementText;

    @BindView(R.id.payProgress)
    ProgressBar payProgress;

    @BindView(R.id.totalSum)
    TextView totalCostOrder;

    /**
     * Read by every click handler, by handleBack, by the seller-details callback and by
     * onPaymentSucceeded.
     */
    DeliveryConfirmOrderPresenter presenter;

    private Unbinder unbinder;

    /**
     * Kept only in this field, not in the fragment arguments; createPresenter passes it on when it
     * is non-null.
     */
    CheckoutData orderParams;

    public static DeliveryConfirmOrderFragment newInstance(@Nullable CheckoutData orderParams) {
        DeliveryConfirmOrderFragment fragment = new DeliveryConfirmOrderFragment();

        // A null argument leaves the field null, and createPresenter then skips setOrderParams.
        if (orderParams != null) {
            fragment.orderParams = orderParams;
        }

        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        Drawable navigationIcon = ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_baseline_arrow_back);
        toolbar.setNavigationIcon(navigationIcon);
        // Toolbar back is routed to the presenter, the same as the system back in handleBack,
        // rather than popping the fragment directly.
        FragmentUtils.attachToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(this::onToolbarBackClicked);

        // The adapter stays empty until showContent hands it a pre-order.
        orderItems.setAdapter(adapter);
        // The agreement text is built from HTML, and LinkMovementMethod makes its links respond to
        // taps.
        personalDataAgreementText.setText(FormatUtils.fromHtml(getString(R.string.pay_card_confirm_rights)));
        personalDataAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // This class is not a BasketStepFragment, so it uses the static builder; step TWO formats
        // R.string.step with 2 and 2.
        countStepTitle.setText(BasketStepFragment
                .buildStepTitle(getContext(), BasketStepFragment.BasketStep.TWO));

        errorBackButton.setOnClickListener(this::onErrorBackClicked);
        errorUpdateButton.setOnClickListener(this::onErrorUpdateClicked);
        payButton.setOnClickListener(this::onPayClicked);
    }

    @Override
    public void showLoading(boolean isClearView) {
        // true hides content and both error views and shows the spinner; false only hides the
        // spinner and leaves the rest unchanged.
        if (isClearView) {
            ViewUtils.setGone(errorGetStartData);
            ViewUtils.setGone(contentScreen);
            ViewUtils.setGone(errorSetDataStartData);
            ViewUtils.setVisible(progressLoadContent);

        } else {
            ViewUtils.setGone(progressLoadContent);
        }
    }

    @Override
    public void showContent(@Nullable PreOrderInfo preOrderFullInfo) {
        ViewUtils.setGone(errorGetStartData);
        ViewUtils.setGone(progressLoadContent);
        ViewUtils.setGone(errorSetDataStartData);
        ViewUtils.setVisible(contentScreen);

        // A null pre-order empties the list and leaves the previous total text as it was.
        adapter.setPreOrder(preOrderFullInfo);

        if (preOrderFullInfo != null) {
            showTotalCost(preOrderFullInfo.getTotalPriceOrder());
        }
    }

    @Override
    public void showGetStartDataError() {
        // showContent and both error methods each set all four state views, leaving exactly one of
        // them visible.
        ViewUtils.setGone(contentScreen);
        ViewUtils.setGone(progressLoadContent);
        ViewUtils.setGone(errorSetDataStartData);
        ViewUtils.setVisible(errorGetStartData);
    }

    @Override
    public void showSetStartDataError() {
        ViewUtils.setGone(errorGetStartData);
        ViewUtils.setGone(contentScreen);
        ViewUtils.setGone(progressLoadContent);
        ViewUtils.setVisible(errorSetDataStartData);
    }

    @Override
    protected void onPaymentSucceeded() {
        presenter.onPaymentSucceeded();
    }

    @Override
    protected void onBindingsPaymentFailed() {

    }

    @Override
    public void showPayError() {

        // getString needs the fragment to be attached, since it resolves strings through the
        // fragment's context.
        DialogHelper.showSingleButtonDialog(
                getContext(),
                getString(R.string.warning),
                getString(R.string.select_delivery_address_error_create_order),
                getString(R.string.ok),
                null);
    }

    public DeliveryConfirmOrderPresenter createPresenter() {
        DeliveryConfirmOrderPresenter presenter = AprilApp.getInstance().getRepository().getDeliveryConfirmPresenter();

        // The instanceof test already rejects null; without a RouterProvider parent, setRouter is
        // not called.
        if (getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
            presenter.setRouter(((RouterProvider) getParentFragment()).getRouter());
        }

        if (orderParams != null) {
            presenter.setOrderParams(orderParams);
        }
        return presenter;
    }

    @Override
    public boolean handleBack() {
        // After passing the press to the presenter, this always returns true, reporting it as
        // handled.
        presenter.onBackPressed();
        return true;
    }

    @Override
    public void goToPay(@NonNull OrderInfo orderInfo) {
        // startOrderPayment comes from OrderPaymentActivity; a successful payment returns through
        // onPaymentSucceeded.
        startOrderPayment(orderInfo);
    }

    @Override
    public void showCreateOrderLoading(boolean isLoading) {
        // Invisible rather than gone keeps the button's space, so the progress bar swaps in
        // without moving the layout.
        if (isLoading) {
            ViewUtils.setInvisible(payButton);
            ViewUtils.setVisible(payProgress);
        } else {
            ViewUtils.setInvisible(payProgress);
            ViewUtils.setVisible(payButton);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery_confirm_order_fragment, container, false);
        // Binding here makes the annotated fields usable from onViewCreated onward; the Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field once the view is destroyed; calling unbind a second time
        // would throw.
        unbinder.unbind();
    }

    private void onToolbarBackClicked(View v) {
        presenter.onBackPressed();
    }

    private void onErrorBackClicked(View v) {
        presenter.onBackPressed();
    }

    private void onErrorUpdateClicked(View v) {
        presenter.reload();
    }

    private void onPayClicked(View v) {
        presenter.createOrder();
    }

    private void showTotalCost(float totalCost) {
        // The float total from getTotalPriceOrder is formatted as rubles by FormatUtils.
        totalCostOrder.setText(FormatUtils.formatRubles(totalCost));
    }

}
