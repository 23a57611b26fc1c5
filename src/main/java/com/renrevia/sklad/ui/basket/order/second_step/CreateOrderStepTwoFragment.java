/*
 * Runs the second ordering step, where the user reviews the products, picks card, SBP or cash
 * payment and continues to pay. The fragment only displays state and forwards clicks: each click
 * handler calls one presenter method, and the PaymentView methods here are the calls that update
 * the screen, such as checking radio buttons, toggling loading and filling prices. Views are bound
 * in onCreateView and released in onDestroyView, so the view callbacks work only between those
 * two. For SBP a bank list opens in a bottom sheet, the picked bank goes to the presenter, and
 * openBankApp launches that bank's app with the order's QR link.
 */
package com.renrevia.sklad.ui.basket.order.second_step;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.eshop.ads.AnalyticsScreen;
import app.eshop.ads.TrackingManager;

import app.navigation.BackHandler;
import app.navigation.RouterProvider;

import app.product.model.ItemLegend;

import checkout.OnlinePaymentErrorEnum;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.basket.OrderReceiptOptionEnum;
import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.basket.StatePreOrderEnum;
import com.renrevia.sklad.data.entity.order.OrderInfo;
import com.renrevia.sklad.data.entity.settings.QRBank;
import com.renrevia.sklad.ui.basket.BasketStepFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import di.AppInjector;

import java.util.List;
import java.util.Map;

import payment.BasePresenter;
import payment.PaymentView;

import payment3.OrderPaymentActivity;

import app.util.DialogHelper;
import app.util.FormatUtils;
import app.util.ViewUtils;

public class CreateOrderStepTwoFragment extends OrderPaymentActivity implements PaymentView, BackHandler {

    TrackingManager analytics;
    BasePresenter presenter;
    /**
     * Created in onViewCreated; setProductsOneOrder, setProductsTwoOrder,
     * processAvailabilityLegend and setStatePreOrder pass their data into it, so they need the
     * view to exist first.
     */
    private OrderProductsAdapter productsAdapter;

    @BindView(R.id.contentView)
    ScrollView contentBlock;
    @BindView(R.id.bottomBlock)
    LinearLayout bottomBlock;
    @BindView(R.id.progress_continue)
    ProgressBar progressContinue;
    @BindView(R.id.pharmacy_block)
    LinearLayout pharmacyBlock;
    @BindView(R.id.payWithCardBlock)
    View payWithCardBlock;
    @BindView(R.id.payWithCashBlock)
    View payWithCashBlock;
    @BindView(R.id.payWithSbpBlock)
    View payWithSbpBlock;
    @BindView(R.id.payWithSbpRadioButton)
    RadioButton payWithSbpRadioButton;
    @BindView(R.id.payWithCardRadioButton)
    RadioButton payWithCardRadioButton;
    @BindView(R.id.payWithCashRadioButton)
    RadioButton payWithCashRadioButton;
    @BindView(R.id.personal_data_agreement_text)
    TextView personalDataAgreementText;
    @BindView(R.id.seller_details)
    TextView sellerDetails;
    @BindView(R.id.products_recycler)
    RecyclerView productsRecycler;
    @BindView(R.id.order_step_two_exchange_btn)
    Button replacementsBtn;
    @BindView(R.id.replacements_progress)
    ProgressBar replacementsProgress;
    @BindView(R.id.step_count)
    TextView stepCount;
    @BindView(R.id.promoCodeInfoText)
    TextView promoCodeInfoText;

    @BindView(R.id.payWithCardTitle)
    TextView payWithCardTitle;

    @BindView(R.id.payWithSbpTitle)
    TextView payWithSbpTitle;

    @BindView(R.id.summary_price)
    TextView summaryPrice;

    @BindView(R.id.address_label)
    TextView addressLabel;

    @BindView(R.id.continue_button)
    Button continueButton;

    @BindView(R.id.payWithCardTooltip)
    ImageButton payWithCardTooltip;

    @BindView(R.id.payWithSbpTooltip)
    ImageButton payWithSbpTooltip;

    /**
     * Set in onCreateView and used in onDestroyView to null every bound view field.
     */
    Unbinder unbinder;


    public static CreateOrderStepTwoFragment newInstance() {
        return new CreateOrderStepTwoFragment();
    }

    //======================== LIFE CYCLE ==============================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate and before any view is created.
        AppInjector.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View result = layoutInflater.inflate(R.layout.fragment_create_order_step_two, viewGroup, false);
        unbinder = ButterKnife.bind(this, result);
        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_baseline_arrow_back));
        toolbar.setNavigationOnClickListener(this::onBackClick);

        stepCount.setText(BasketStepFragment.buildStepTitle(getContext(), BasketStepFragment.BasketStep.TWO));

        productsAdapter = new OrderProductsAdapter(this::onReceiptOptionChanged);
        // Vertical scrolling is turned off, so the product list never scrolls by itself and
        // scrolling is left to the views that contain it.
        productsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        productsRecycler.setAdapter(productsAdapter);
        productsRecycler.setHasFixedSize(true);

        // Each handler below only forwards to the presenter, which decides what changes on screen.
        replacementsBtn.setOnClickListener(this::onReplacementsClick);
        continueButton.setOnClickListener(this::onContinueClick);
        payWithSbpBlock.setOnClickListener(this::onSbpClick);
        payWithCardBlock.setOnClickListener(this::onCardClick);
        payWithCashBlock.setOnClickListener(this::onCashClick);
        sellerDetails.setOnClickListener(this::onSellerDetailsClick);
    }

    @Override
    protected void onPaymentSucceeded() {
        // Payment status is checked first, then the basket is emptied, in that order.
        presenter.checkPaymentStatus();
        presenter.clearBasket();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so a view callback after this point would hit null views;
        // a second unbind throws.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The screen view is tracked on leaving, while onResume tracks the open event.
        analytics.trackScreenView(AnalyticsScreen.ORDER_SECOND_STEP);
        presenter.onPause();
    }

    /**
     * Builds a payment presenter from the app component and hands it the pre-order and router when
     * they are available.
     */
    public BasePresenter createPresenter() {
        BasePresenter p = AprilApp.getInstance().getComponent().getPaymentPresenter();

        // The pre-order is passed only when the "data" argument exists and is a PreOrderInfo;
        // otherwise this method sets none.
        if(getArguments() != null && getArguments().containsKey("data") && getArguments().get("data") instanceof PreOrderInfo) {
            p.setPreOrderInfo((PreOrderInfo) getArguments().get("data"));
        }

        // The router comes from the parent fragment only when the parent implements
        // RouterProvider; otherwise it is left unset here.
        if(getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
            p.setRouter(((RouterProvider)getParentFragment()).getRouter());
        }

        return p;
    }

    @Override
    public void onResume() {
        super.onResume();

        analytics.trackScreenOpen(AnalyticsScreen.ORDER_SECOND_STEP);
        presenter.onResume();
    }

    @Override
    public void changePaymentMethod(boolean card, boolean sbp, boolean cash) {
        // Each button is set straight from its flag, so keeping exactly one checked is up to the
        // caller.
        payWithCardRadioButton.setChecked(card);
        payWithCashRadioButton.setChecked(cash);
        payWithSbpRadioButton.setChecked(sbp);
    }

    @Override
    public void showLoadingReplacements(boolean progress) {
        // Loading hides the replacements button entirely but does not bring it back when loading
        // ends; showReplacement sets its visibility afterwards.
        if(progress) {
            ViewUtils.setGone(replacementsBtn);
        }

        // Invisible rather than gone keeps the progress bar, continue button and price in place,
        // so the layout does not shift while toggling.
        ViewUtils.setVisibleOrInvisible(replacementsProgress, progress);
        ViewUtils.setVisibleOrInvisible(continueButton, !progress);
        ViewUtils.setVisibleOrInvisible(summaryPrice, !progress);
    }

    @Override
    public void showReplacement(Boolean isExistReplacement, String title, String priceAll, Integer countAll) {
        // isExistReplacement is unboxed here and below, so it must not be null.
        ViewUtils.setVisibleIf(replacementsBtn, isExistReplacement);

        // The label is rewritten only when price and count are both present; otherwise the button
        // keeps its previous text.
        if(isExistReplacement && priceAll != null && countAll != null) {
            replacementsBtn.setText(getString(R.string.replacement_title_mask, title, countAll,  priceAll));
        }
    }

    @Override
    public void confirmRights(boolean rights) {
        ViewUtils.setVisibleIf(personalDataAgreementText, rights);
        if(rights) {
            // The agreement text is HTML, and LinkMovementMethod makes its links tappable.
            personalDataAgreementText.setText(FormatUtils.fromHtml(getString(R.string.pay_card_confirm_rights)));
            personalDataAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void changeStateNextButton(boolean isCard) {
        // Any method that is not card, including SBP, gets the cash label.
        if (isCard) {
            continueButton.setText(getString(R.string.select_pay_card_btn));
        } else {
            continueButton.setText(getString(R.string.select_pay_cash_btn));
        }
    }

    @Override
    public void setAllowOnlinePayment(OnlinePaymentErrorEnum statusAllowOnlinePayment) {
        // A null status changes nothing and leaves the payment blocks as they were.
        if (statusAllowOnlinePayment != null) {
            // When online payment is not allowed, the presenter is asked to select cash before
            // card and SBP are disabled.
            if (!statusAllowOnlinePayment.isEnabledOnlinePayment()) presenter.selectCash();

            // Card and SBP share one switch: both blocks stop taking clicks, and their radio
            // buttons and titles are disabled together.
            payWithCardBlock.setClickable(statusAllowOnlinePayment.isEnabledOnlinePayment());
            payWithCardRadioButton.setEnabled(statusAllowOnlinePayment.isEnabledOnlinePayment());
            payWithCardTitle.setEnabled(statusAllowOnlinePayment.isEnabledOnlinePayment());

            payWithSbpBlock.setClickable(statusAllowOnlinePayment.isEnabledOnlinePayment());
            payWithSbpRadioButton.setEnabled(statusAllowOnlinePayment.isEnabledOnlinePayment());
            payWithSbpTitle.setEnabled(statusAllowOnlinePayment.isEnabledOnlinePayment());
            // A non-zero value is read as a string resource with the reason; zero means there is
            // no message to show.
            if (statusAllowOnlinePayment.getTextMessage() != 0 ) {
                ViewUtils.setVisible(payWithCardTooltip);
                ViewUtils.setVisible(payWithSbpTooltip);
                payWithSbpTooltip.setEnabled(true);
                payWithCardTooltip.setOnClickListener((l) -> onCardTooltipInfo(statusAllowOnlinePayment, l));
                payWithSbpTooltip.setOnClickListener((l) -> onSbpTooltipInfo(statusAllowOnlinePayment, l));
            } else {
                // Without a message the SBP tooltip is hidden, while the card tooltip keeps its
                // visibility and opens the general online-payment info instead.
                ViewUtils.setGone(payWithSbpTooltip);
                payWithCardTooltip.setOnClickListener(this::onCardTooltipClick);
                payWithSbpTooltip.setEnabled(false);
            }
        }
    }

    @Override
    public void updatePromocodeViewState(String promoCode) {
        // promoCode must not be null; an empty string hides the promo code note.
        ViewUtils.setVisibleIf(promoCodeInfoText, !promoCode.isEmpty());
    }

    @Override
    public void showErrorPayOrder() {
        DialogHelper.showSingleButtonDialog(getActivity(),
                getString(R.string.warning),
                getString(R.string.select_delivery_pay_error),
                getString(R.string.ok),
                null);
    }

    @Override
    protected void onBindingsPaymentFailed() {
    }

    @Override
    public void setProductsOneOrder(List<PreOrderInfo> orders, OrderReceiptOptionEnum receiptOption, LoyalInfoModel model) {
        productsAdapter.setSingleOrderData(orders, receiptOption, model);
    }

    @Override
    public void setProductsTwoOrder(List<PreOrderInfo> orders, OrderReceiptOptionEnum receiptOption, LoyalInfoModel model) {
        productsAdapter.setTwoOrderData(orders, receiptOption, model);
    }

    @Override
    public void processAvailabilityLegend(Map<String, ItemLegend> legend) {
        productsAdapter.setStockStatuses(legend);
    }

    @Override
    public void showLoadingGetPayInfo(boolean isLoad) {
        // Loading swaps the whole screen for a single progress bar; false restores it.
        ViewUtils.setVisibleIf(pharmacyBlock, !isLoad);
        ViewUtils.setVisibleIf(contentBlock, !isLoad);
        ViewUtils.setVisibleIf(bottomBlock, !isLoad);
        ViewUtils.setVisibleIf(progressContinue, isLoad);
    }

    @Override
    public void setSummaryAmount(double amount) {
        summaryPrice.setText(FormatUtils.formatRubles(amount));
    }

    @Override
    public void setStatePreOrder(StatePreOrderEnum stateView) {
        productsAdapter.setPreOrderState(stateView);
    }

    @Override
    public void goToPayActivity(OrderInfo dataOrder) {
        startOrderPayment(dataOrder);
    }

    @Override
    public void setPharmacyAddress(String address) {
        // A null address keeps whatever text the label already shows.
        if (address != null) addressLabel.setText(address);
    }

    @Override
    public boolean handleBack() {
        // Back is always reported as handled, so the presenter alone decides where back leads.
        presenter.goBack();
        return true;
    }

    //======================== CLICK LISTENERS ==============================

    private void onBackClick(View view) {
        presenter.goBack();
    }

    private void onReceiptOptionChanged(OrderReceiptOptionEnum receiptOption) {
        presenter.selectReceiptOption(receiptOption);
    }

    private void onReplacementsClick(View view) {
        presenter.openReplacements();
    }

    private void onContinueClick(View view) {
        presenter.continueOrder();
    }

    private void onSbpClick(View view) {
        presenter.selectSbp();
    }

    private void onCardClick(View view) {
        presenter.selectCard();
    }

    private void onCashClick(View view) {
        presenter.selectCash();
    }

    private void onSellerDetailsClick(View view) {
        presenter.openSellerDetails();
    }

    @Override
    public void paySbpOrder(List<QRBank> banks, List<QRBank> defaultBanks) {
        // Returns without showing anything when the fragment is detached, because the dialog needs
        // a context.
        if(getContext() == null) {
            return;
        }

        final BottomSheetDialog bottomSheetDialog =
                new BottomSheetDialog(getContext(), R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.dialog_bank_select);

        RecyclerView bankRec = bottomSheetDialog.findViewById(R.id.bankRecycler);
        // The list shows defaultBanks; if the layout has no recycler, the sheet still opens,
        // without a list.
        if(bankRec != null){
            // Picking a row closes the sheet before the presenter receives the bank.
            BankAdapter adapter = new BankAdapter((selected) -> pickBank(bottomSheetDialog, selected));
            adapter.setBanks(defaultBanks);
            bankRec.setLayoutManager(new LinearLayoutManager(getContext()));
            bankRec.setAdapter(adapter);
        }

        final ImageButton closeDialog = bottomSheetDialog.findViewById(R.id.close_dialog);
        if (closeDialog != null) {
            closeDialog.setOnClickListener((l) -> dismissBankDialog(bottomSheetDialog, l));
        }
        bottomSheetDialog.show();
    }

    /**
     * The view argument only matches the click listener signature.
     */
    private static void dismissBankDialog(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    private void onCardTooltipClick(View view) {
        showPayInfoDialog();
    }

    /**
     * The card and SBP tooltips both show the message resource carried by the status.
     */
    private void onCardTooltipInfo(OnlinePaymentErrorEnum error,View view) {
        showTooltipDialog(getString(error.getTextMessage()));
    }
    private void onSbpTooltipInfo(OnlinePaymentErrorEnum error,View view) {
        showTooltipDialog(getString(error.getTextMessage()));
    }

    private static void dismissTooltipDialog(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    private static void dismissPayInfoDialog(BottomSheetDialog dialog, View v) {
        dialog.dismiss();
    }

    private void pickBank(BottomSheetDialog dialog, QRBank selected) {
        dialog.dismiss();
        presenter.selectBank(selected);
    }

    /**
     * Shown when no installed app handles the bank's scheme.
     */
    private void showBankNotInstalledWarning() {
        DialogHelper.showSingleButtonDialog(getActivity(),
                getString(R.string.warning),
                getString(R.string.select_bank_not_installed),
                getString(R.string.ok),
                null);
    }

    @Override
    public void openBankApp(QRBank bank, OrderInfo data) {
        if(getContext() == null) {
            return;
        }

        // String.replace swaps every occurrence of "https" for the bank's schema, so the QR link
        // opens through the bank's own scheme instead of the web.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data.getQrSberUrl().replace("https", bank.getSchema())));
        try {
            // onBankAppOpened runs only when an app accepted the intent; with none installed for
            // the scheme, startActivity throws and the warning shows instead.
            startActivity(intent);
            presenter.onBankAppOpened();
        } catch (ActivityNotFoundException exception) {
            showBankNotInstalledWarning();
        }
    }

    @Override
    public void showErrorBanksNotInstalled() {
        DialogHelper.showSingleButtonDialog(getActivity(),
                getString(R.string.warning),
                getString(R.string.banks_not_installed),
                getString(R.string.ok),
                null);
    }


    private void showPayInfoDialog() {
        if (getContext() == null) return;

        final BottomSheetDialog bottomSheetDialog =
                new BottomSheetDialog(getContext(), R.style.AppBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.dialog_pay_info);

        final TextView titleInfo = bottomSheetDialog.findViewById(R.id.title_dialog);
        final TextView textInfo = bottomSheetDialog.findViewById(R.id.text_info_dialog);
        // The sheet is shown only when both the title and text views exist; otherwise it is built
        // but never shown.
        if (titleInfo != null && textInfo != null) {
            titleInfo.setText(getString(R.string.payment_oneline_title));
            textInfo.setText(getString(R.string.payment_oneline_info));

            final ImageButton closeDialog = bottomSheetDialog.findViewById(R.id.close_dialog);
            if (closeDialog != null) {
                closeDialog.setOnClickListener((v) -> dismissPayInfoDialog(bottomSheetDialog, v));
            }

            bottomSheetDialog.show();
        }
    }

    private void showTooltipDialog(String text) {
        if (getContext() == null) return;

        final BottomSheetDialog bottomSheetDialog =
                new BottomSheetDialog(getContext(), R.style.AppBottomSheetDialogTheme);
        // Reuses the pay info layout but sets only the text, so the title keeps whatever the
        // layout defines.
        bottomSheetDialog.setContentView(R.layout.dialog_pay_info);

        final TextView textInfo = bottomSheetDialog.findViewById(R.id.text_info_dialog);
        if (textInfo != null) {
            textInfo.setText(text);
        }

        final ImageButton closeDialog = bottomSheetDialog.findViewById(R.id.close_dialog);
        if (closeDialog != null) {
            closeDialog.setOnClickListener((v) -> dismissTooltipDialog(bottomSheetDialog, v));
        }

        // Unlike showPayInfoDialog, this shows the sheet even when the text view is missing.
        bottomSheetDialog.show();
    }
}
