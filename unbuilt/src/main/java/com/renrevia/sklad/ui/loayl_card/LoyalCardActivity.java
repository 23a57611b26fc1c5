/*
 * Shows the user's loyalty card as a barcode in a Moxy MVP activity whose presenter chooses among
 * five states: progress, no card, empty auth, error and the barcode itself. Each state method
 * hides the other content blocks and shows its own, so one block is visible at a time; the
 * progress bar is the exception, since only showProgress(false) hides it. Views are looked up by
 * hand in onCreate before click listeners are attached, and each click either goes to the
 * presenter or closes the screen. The activity is registered with ActivityTracker while it is
 * resumed.
 */
package com.renrevia.sklad.ui.loayl_card;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.april.ui.activity.GlobalActivity;
import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import navigation.AppRouter;

import utils.BarcodeUtils;
import utils.ActivityTracker;
import utils.ViewUtils;

import loyalcard.LoyalCardPresenter;
import loyalcard.LoyalCardView;

public class LoyalCardActivity extends MvpAppCompatActivity implements LoyalCardView {

    private LinearLayout       emptyAuthBlock;
    private TextView           barcodeDigit;
    private ImageView          barcodeImage;
    private ConstraintLayout   contentBlock;

    private TextView           loyalButton;
    private TextView           authButton;
    private RelativeLayout     updateCardBlock;
    private TextView           updateCardButton;

    private LinearLayout       errorBlock;
    private TextView           retryButton;
    private ProgressBar        progressBar;

    private RelativeLayout     noCardBlock;
    private RelativeLayout     collapseCardBlock;
    private TextView           collapseCardButton;

    @InjectPresenter
    LoyalCardPresenter presenter;

    @ProvidePresenter
    public LoyalCardPresenter createPresenter() {
        // Gets the presenter from the app component and hands it the card router field as it is at
        // that moment.
        LoyalCardPresenter presenter = AprilApp.getInstance().getAppComponent().getLoyalCardPresenter();
        presenter.setRouter(card);

        return presenter;
    }

    AppRouter card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyal_card);

        // bindViews must run before setupClickListeners, which dereferences the fields that
        // bindViews fills.
        bindViews();
        setupClickListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call that onResume makes through startListening, so the activity
        // is tracked only between resume and pause.
        ActivityTracker.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        startListening();
    }

    private void bindViews() {
        collapseCardBlock = findViewById(R.id.collapseCardBlock);
        collapseCardButton = findViewById(R.id.collapseCardButton);
        noCardBlock = findViewById(R.id.noCardBlock);
        emptyAuthBlock = findViewById(R.id.emptyAuthBlock);
        barcodeDigit = findViewById(R.id.barcodeDigit);
        barcodeImage = findViewById(R.id.barcodeImage);
        contentBlock = findViewById(R.id.contentBlock);
        errorBlock = findViewById(R.id.errorBlock);
        progressBar = findViewById(R.id.progressBar);
        retryButton = findViewById(R.id.retryButton);
        updateCardBlock = findViewById(R.id.updateCardBlock);
        loyalButton = findViewById(R.id.loyalButton);
        authButton = findViewById(R.id.authButton);
        updateCardButton = findViewById(R.id.updateCardButton);
    }

    private void setupClickListeners() {
        retryButton.setOnClickListener(this::onRetryClick);
        updateCardBlock.setOnClickListener(this::onUpdateCardClick);
        updateCardButton.setOnClickListener(this::onUpdateCardButtonClick);
        loyalButton.setOnClickListener(this::onLoyalButtonClick);
        authButton.setOnClickListener(this::onAuthClick);
        collapseCardBlock.setOnClickListener(this::onCollapseCardBlockClick);
        collapseCardButton.setOnClickListener(this::onCollapseButtonClick);
    }

    // region Show State
    
    @Override
    public void showNoCard() {
        ViewUtils.hide(contentBlock);
        ViewUtils.hide(errorBlock);
        ViewUtils.hide(emptyAuthBlock);
        ViewUtils.show(noCardBlock);
    }

    @Override
    public void showProgress(boolean show) {
        // showProgress(true) clears every content block as well as showing the bar.
        if (show) {
            ViewUtils.hide(contentBlock);
            ViewUtils.hide(emptyAuthBlock);
            ViewUtils.hide(noCardBlock);
            ViewUtils.hide(errorBlock);
            ViewUtils.show(progressBar);

        } else {
            // Only the progress bar is hidden here; the blocks it hid stay hidden until another
            // state method runs.
            ViewUtils.hide(progressBar);
        }
    }

    @Override
    public void showEmptyAuth() {
        ViewUtils.hide(contentBlock);
        ViewUtils.hide(errorBlock);
        ViewUtils.hide(noCardBlock);
        ViewUtils.show(emptyAuthBlock);
    }

    @Override
    public void showBarcode(String number) {
        // A null bitmap from BarcodeUtils is shown as the error state instead of an empty barcode.
        Bitmap bitmap = BarcodeUtils.createBarcode(number);

        if (bitmap == null) {
            showError();

        } else {
            // The other blocks are hidden before the number and image are set; the progress bar is
            // left as it is.
            ViewUtils.hide(emptyAuthBlock);
            ViewUtils.hide(noCardBlock);
            ViewUtils.hide(errorBlock);

            barcodeDigit.setText(number);
            barcodeImage.setImageBitmap(bitmap);

            ViewUtils.show(contentBlock);
        }
    }

    @Override
    public void showError() {
        ViewUtils.hide(contentBlock);
        ViewUtils.hide(emptyAuthBlock);
        ViewUtils.hide(noCardBlock);
        ViewUtils.show(errorBlock);
    }

    // endregion

    private void onAuthClick(View view) {
        // start activity and open auth
        Intent intent = new Intent(this, GlobalActivity.class);
        intent.putExtra("KEY_INTENT_IS_FIRST_RUN_APP", false);
        intent.putExtra("NEED_AUTH", true);
        startActivity(intent);
        // Finishing keeps this card screen from remaining under GlobalActivity.
        finish();
    }

    // region OnClick listener
    
    private void onRetryClick(View view) {
        presenter.onRetryClicked();
    }

    /**
     * Tapping the update block and tapping its button trigger the same presenter call.
     */
    private void onUpdateCardClick(View view) {
        presenter.onUpdateCardClicked();
    }

    private void onUpdateCardButtonClick(View view) {
        presenter.onUpdateCardClicked();
    }

    private void onLoyalButtonClick(View view) {
        presenter.onLoyalClicked();
    }

    /**
     * The collapse block and the collapse button both just close the screen.
     */
    private void onCollapseCardBlockClick(View view) {
        closeScreen();
    }

    private void onCollapseButtonClick(View view) {
        closeScreen();
    }

    // endregion

    @Override
    public void startListening() {
        // As a LoyalCardView method it can be reached from outside the activity as well as from
        // onResume; each register is balanced by the unregister in onPause.
        ActivityTracker.register(this);
    }

    private void closeScreen() {
        finish();
    }
}
