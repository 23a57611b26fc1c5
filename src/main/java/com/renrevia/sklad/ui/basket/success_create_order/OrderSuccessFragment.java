/*
 * Shows the result of placing one or two orders: a success message with order numbers, date,
 * totals and pickup or delivery details, a cancel action, a link to a basket that is not empty,
 * and an ad banner. newInstance packs a CreateOrderWrapper into the arguments, and createPresenter
 * hands it to the presenter with the parent's router. The presenter then drives the screen through
 * the OrderView callbacks. Cancel taps open a confirmation dialog that calls the single or the
 * double cancel, and the canceled views then replace the success content. The ad manager and
 * screen tracker are injected in onCreate, before the view and resume callbacks use them.
 */
package com.renrevia.sklad.ui.basket.success_create_order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.eshop.ads.AdsManager;
import app.eshop.ads.AnalyticsScreen;
import app.eshop.ads.TrackingManager;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsTracker;
import app.analytics.EventParam;

import app.creative.listener.CreativeViewListener;

import app.navigation.RouterProvider;

import app.util.DateUtils;
import app.util.DialogHelper;
import app.util.FormatUtils;
import app.util.LocaleUtils;
import app.util.ViewUtils;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.order.CreateOrderResponse;
import com.renrevia.sklad.data.entity.order.CreateOrderWrapper;
import com.renrevia.sklad.data.entity.settings.SettingsInfo;

import java.io.Serializable;
import java.util.Arrays;

import order.view.BaseOrderPresenter;
import order.view.OrderView;

import tech.belbedex.advertisingsdk.creative.presentation.CreativeView;

import moxy.MvpAppCompatFragment;

import di.AppInjector;

public class OrderSuccessFragment extends MvpAppCompatFragment implements OrderView {
    private static final String ARG_ORDER_RESPONSE = "arg_order_response";

    BaseOrderPresenter presenter;

    /**
     * Injected in onCreate; used for the creative listener in onViewCreated and for the banner in
     * showAds.
     */
    AdsManager adManager;

    /**
     * Injected in onCreate; reports a screen open on each resume and a screen view on each pause.
     */
    TrackingManager screenTracker;

    @BindView(R.id.successCreateOrderMessage)
    @SuppressLint("NonConstantResourceId")
    TextView successCreateOrderMessage;

    @BindView(R.id.finish_button)
    @SuppressLint("NonConstantResourceId")
    Button finishButton;

    @BindView(R.id.basket_not_empty_section)
    @SuppressLint("NonConstantResourceId")
    LinearLayout basketNotEmptySection;

    @BindView(R.id.order_canceled_section)
    @SuppressLint("NonConstantResourceId")
    LinearLayout orderCanceledSection;

    @BindView(R.id.success_content)
    @SuppressLint("NonConstantResourceId")
    NestedScrollView successContent;

    @BindView(R.id.cancel_button)
    @SuppressLint("NonConstantResourceId")
    TextView cancelButton;

    @BindView(R.id.progress_bar)
    @SuppressLint("NonConstantResourceId")
    ProgressBar progressBar;

    @BindView(R.id.order_canceled_label)
    @SuppressLint("NonConstantResourceId")
    TextView orderCanceledLabel;
    @BindView(R.id.helpCreateOrderMessage)
    @SuppressLint("NonConstantResourceId")
    TextView helpCreateOrderMessage;

    @BindView(R.id.creativeView)
    @SuppressLint("NonConstantResourceId")
    CreativeView creativeView;
    @BindView(R.id.rootCreativeView)
    @SuppressLint("NonConstantResourceId")
    ConstraintLayout rootCreativeView;

    private Unbinder unbinder;
    /**
     * Set only by fillInInformationForOneOrder, so the finish analytics event is sent only after a
     * single-order fill; it stays null for two orders.
     */
    CreateOrderResponse createOrderResponse;

    /**
     * A null wrapper leaves the key out of the bundle, and createPresenter then sets no wrapper on
     * the presenter.
     */
    public static OrderSuccessFragment newInstance(CreateOrderWrapper createOrderResponse) {
        OrderSuccessFragment fragment = new OrderSuccessFragment();
        Bundle args = new Bundle();
        if (createOrderResponse != null) {
            args.putSerializable(ARG_ORDER_RESPONSE, createOrderResponse);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The presenter is told first; the analytics event follows only when a single order was shown,
     * carrying that response's order ids.
     */
    private void onFinishClicked(View v) {
        presenter.onFinish();
        if(createOrderResponse != null){
            AnalyticsEvent event = AnalyticsEvent.ORDER_SUCCESS_FINISH;
            event.addParam(EventParam.PRODUCT.getParamName(), createOrderResponse.getOrderIds());
            AnalyticsTracker.Companion.getInstance().track(event);
        }
    }

    private void onCancelOrderClicked(View v) {
        showCancelDialog(true);
    }

    private void onCancelOrdersClicked(View v) {
        showCancelDialog(false);
    }

    private void onBasketSectionClicked(View v) {
        presenter.openBasket();
    }

    /**
     * isSingleOrder picks both the alert text and, through applyCancelChoice, which cancel runs;
     * only the confirm button gets an action here.
     */
    private void showCancelDialog(boolean isSingleOrder) {
        DialogHelper.showDialog(getContext(),
                getString(R.string.attention),
                getString(isSingleOrder ? R.string.cancel_order_alert : R.string.cancel_orders_alert),
                getString(R.string.ok),
                getString(R.string.cancel),
                () -> applyCancelChoice(isSingleOrder),
                null);
    }

    /**
     * true cancels the single shown order, and false cancels both orders of a two-order result.
     */
    private void applyCancelChoice(boolean isSingleOrder) {
        if (isSingleOrder) {
            presenter.cancelOrder();
        } else {
            presenter.cancelOrders();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with trackScreenView in onPause, so each visit in the foreground reports one open
        // and one view.
        screenTracker.trackScreenOpen(AnalyticsScreen.ORDER_SUCCESS);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        finishButton.setOnClickListener(this::onFinishClicked);
        basketNotEmptySection.setOnClickListener(this::onBasketSectionClicked);
        // The ad container starts hidden and comes back only when a creative's content loads, so a
        // failed ad leaves no empty gap.
        ViewUtils.setGone(rootCreativeView);
        // The listener is set again each time the view is created, so it always refers to the
        // current view's container.
        adManager.setListener(new CreativeViewListener() {
            // в случае ошибки скрываем сам блок с реклмой, чтобы не остался пустой блок
            @Override
            public void onLoadDataFail(CreativeView creativeView, Throwable exception) {
                ViewUtils.setGone(rootCreativeView);
            }

            @Override
            public void onNoAdContent(CreativeView creativeView) {
                ViewUtils.setGone(rootCreativeView);
            }

            @Override
            public void onLoadContentFail(CreativeView creativeView, Throwable exception) {
                ViewUtils.setGone(rootCreativeView);
            }

            @Override
            public void onLoadContentSuccess(CreativeView creativeView) {
                // Only a creative whose content loaded brings the container back, fading it in over 500 ms.
                ViewUtils.fadeIn(rootCreativeView,null, 500);
            }

            @Override
            public void onClose(CreativeView creativeView) {
            }

            @Override
            public void onLoadDataSuccess(CreativeView creativeView) {
            }

        });
    }

    /**
     * A missing or mistyped argument leaves the presenter without an order wrapper. The router is
     * the tab's that holds the screen, set only when it is a RouterProvider.
     */
    public BaseOrderPresenter createPresenter() {
        BaseOrderPresenter presenter = AprilApp.getInstance().getAppComponent().createOrderSuccessPresenter();
        if (getArguments() != null) {
            Serializable data = getArguments().getSerializable(ARG_ORDER_RESPONSE);
            if (data instanceof CreateOrderWrapper) {
                presenter.setOrderWrapper(((CreateOrderWrapper) data));
            }
        }
        if (getParentFragment() instanceof RouterProvider) {
            presenter.setRouter(((RouterProvider) getParentFragment()).getRouter());
        }
        return presenter;
    }

    @Override
    public void fillInInformationForTwoOrder(CreateOrderWrapper orders, SettingsInfo settings) {
        // Both new orders must be present; if either is missing, nothing on the screen changes and
        // no event is sent.
        if (orders != null && orders.getOneOrderResponse().getNewOrder() != null && orders.getTwoOrderResponse().getNewOrder() != null) {
            // The cancel button switches to the plural text and to the handler that cancels both
            // orders.
            cancelButton.setText(getString(R.string.cancel_orders));
            cancelButton.setOnClickListener(this::onCancelOrdersClicked);
            // The date comes from the first order only and is formatted with the locale taken from
            // the resources.
            String orderCreatedDate = DateUtils.formatDotDateIn(orders.getOneOrderResponse().getNewOrder().getCreatedTime(), LocaleUtils.getLocale(getResources()));
            // The message and help text are set only when the first order has pharmacy info;
            // otherwise the layout text stays, but the event below is still sent.
            if (orders.getOneOrderResponse().getPharmacyInfo() != null) {
                // Each total adds the order's delivery cost to its sum before formatting, e.g.
                // 1200 and 150 give 1350; the pickup name and hours come from the first order
                // only.
                successCreateOrderMessage.setText(getString(R.string.success_note_masked_two_orders,
                        orderCreatedDate,
                        orders.getOneOrderResponse().getNewOrder().getId(),
                        FormatUtils.formatRubles(orders.getOneOrderResponse().getNewOrder().getSumRub() + orders.getOneOrderResponse().getNewOrder().getDeliveryCost()),
                        orders.getTwoOrderResponse().getNewOrder().getId(),
                        FormatUtils.formatRubles(orders.getTwoOrderResponse().getNewOrder().getSumRub() + orders.getTwoOrderResponse().getNewOrder().getDeliveryCost()),
                        orders.getOneOrderResponse().getPharmacyInfo().getName(),
                        orders.getOneOrderResponse().getPharmacyInfo().getWorkGraph()));

                // Two orders always use the plain delay-days setting, never the online-payment
                // one.
                helpCreateOrderMessage.setText(getString(R.string.success_create_order_help_text, settings.getOrderDelayDays()));
            }
            Long firstOrderId = orders.getOneOrderResponse().getNewOrder().getId();
            Long secondOrderId = orders.getTwoOrderResponse().getNewOrder().getId();

            AnalyticsEvent event = AnalyticsEvent.ORDER_SUCCESS;
            // The event carries both ids as a list, first order then second.
            event.addParam(EventParam.ORDER.getParamName(), Arrays.asList(firstOrderId, secondOrderId));
            AnalyticsTracker.Companion.getInstance().track(event);
        }
    }

    @Override
    public void showOrderCanceled(Long orderId) {
        // The canceled state hides the success content and basket link and shows the canceled
        // section in their place.
        ViewUtils.setVisibleIf(successContent, false);
        ViewUtils.setVisibleIf(basketNotEmptySection, false);
        ViewUtils.setVisible(orderCanceledSection);
        orderCanceledLabel.setText(getString(R.string.order_canceled_mask, orderId));
        AnalyticsEvent event = AnalyticsEvent.ORDER_CANCEL;
        event.addParam(EventParam.ORDER.getParamName(), orderId);
        AnalyticsTracker.Companion.getInstance().track(event);
    }

    @Override
    public void fillInInformationForOneOrder(CreateOrderResponse order, SettingsInfo settings) {
        // The response is stored only when it holds a new order, which is what later enables the
        // finish event.
        if (order != null && order.getNewOrder() != null) {
            this.createOrderResponse = order;
            cancelButton.setText(getString(R.string.cancel_order));
            cancelButton.setOnClickListener(this::onCancelOrderClicked);
            String orderCreatedDate = DateUtils.formatDotDateIn(order.getNewOrder().getCreatedTime(), LocaleUtils.getLocale(getResources()));
            // The pickup text needs pharmacy info and an order that does not allow delivery; any
            // other case, including a missing pharmacy, gets the delivery text.
            if (order.getPharmacyInfo() != null && !order.getNewOrder().isAllowDelivery()) {
                successCreateOrderMessage.setText(getString(R.string.success_note_masked_one_order,
                        order.getNewOrder().getId(),
                        orderCreatedDate,
                        FormatUtils.formatRubles(order.getNewOrder().getSumRub() + order.getNewOrder().getDeliveryCost()),
                        order.getPharmacyInfo().getName(),
                        order.getPharmacyInfo().getWorkGraph()));
                // The help text is the same string resource in both cases; online payment only
                // switches which delay-days setting fills it.
                if(order.getNewOrder().isOnlinePayment()){
                    helpCreateOrderMessage.setText(getString(R.string.success_create_order_help_text, settings.getOrderOnlinePaymentDelayDays()));
                }else{
                    helpCreateOrderMessage.setText(getString(R.string.success_create_order_help_text, settings.getOrderDelayDays()));
                }

            } else {
                successCreateOrderMessage.setText(getString(R.string.success_note_masked_delivery,
                        order.getNewOrder().getId(),
                        orderCreatedDate,
                        FormatUtils.formatRubles(order.getNewOrder().getSumRub() + order.getNewOrder().getDeliveryCost())));
                helpCreateOrderMessage.setText(getString(R.string.success_create_order_help_text_delivery));
            }
            // The event is sent for both the pickup and the delivery branches, with the single
            // order id.
            AnalyticsEvent event = AnalyticsEvent.ORDER_SUCCESS;
            event.addParam(EventParam.ORDER.getParamName(), order.getNewOrder().getId());
            AnalyticsTracker.Companion.getInstance().track(event);
        }
    }

    @Override
    public void goToBasket() {
        // Without a parent fragment there is no router to use, so nothing happens; otherwise the
        // basket screen is opened by its string key.
        if (getParentFragment() == null){
            return;
        }
        ((RouterProvider) getParentFragment()).getRouter().openScreen("screen_basket");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here so that adManager and screenTracker are set before onViewCreated and
        // onResume use them.
        AppInjector.getInstance().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.renrevia.sklad.R.layout.fragment_order_success, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showAds() {
        // The placement key is fixed; attachBanner ties the banner to the view's lifecycle rather
        // than the fragment's.
        CreativeView adView = adManager.bindPlacement(creativeView, "m_app-andr_ordr_scrl50_img_fix_1-1");
        adManager.attachBanner(getViewLifecycleOwner().getLifecycle(), adView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, so later view callbacks must not reach them.
        unbinder.unbind();
    }

    @Override
    public void showLoading(boolean loading) {
        // GONE rather than INVISIBLE, so the bar takes no space while hidden.
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOrdersCanceled(Long firstOrderId, Long secondOrderId) {
        ViewUtils.setVisibleIf(successContent, false);
        ViewUtils.setVisibleIf(basketNotEmptySection, false);
        ViewUtils.setVisible(orderCanceledSection);
        orderCanceledLabel.setText(getString(R.string.orders_canceled_mask, firstOrderId, secondOrderId));
        AnalyticsEvent event = AnalyticsEvent.ORDER_CANCEL;
        event.addParam(EventParam.ORDER.getParamName(), Arrays.asList(firstOrderId, secondOrderId));
        AnalyticsTracker.Companion.getInstance().track(event);
    }

    @Override
    public void showBasketNotEmpty(boolean notEmpty) {
        // GONE removes the basket link from the layout entirely when the basket is empty.
        basketNotEmptySection.setVisibility(notEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports a screen view each time the fragment pauses, closing the pair begun in onResume.
        screenTracker.trackScreenView(AnalyticsScreen.ORDER_SUCCESS);
    }
}
