/*
 * Shows one coupon's barcode, code digits and description, switching between three exclusive
 * screen states: a progress spinner, the content block, or an error message. Views are bound in
 * onViewCreated, after which the presenter is told the view exists. The presenter then drives the
 * screen through setLoading, showCoupon, showInactiveCoupon and showLoadError. Resume and pause
 * are forwarded to the presenter's start and stop. createPresenter takes the presenter from the
 * app repository and gives it the parent fragment's router when one is available.
 */
package com.renrevia.sklad.ui.coupon;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.CouponInfo;

import app.navigation.RouterProvider;
import app.coupon.base.CouponPresenter;
import presentation.CouponView;
import app.util.BarcodeGenerator;
import moxy.MvpAppCompatFragment;

public class CouponDetailsFragment extends MvpAppCompatFragment implements CouponView {

    @BindView(R.id.progress_bar)
    ProgressBar progress;

    @BindView(R.id.error_text)
    TextView errorText;

    @BindView(R.id.content_block)
    View contentBlock;

    @BindView(R.id.coupon_description)
    TextView couponDescription;

    @BindView(R.id.barcode_image)
    ImageView barcode;

    @BindView(R.id.barcode_digit)
    TextView barcodeDigit;

    CouponPresenter presenter;

    public static CouponDetailsFragment newInstance() {
        CouponDetailsFragment fragment = new CouponDetailsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon_details, container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before presenter.onViewCreated, because any presenter callback it
        // triggers writes to these view fields.
        ButterKnife.bind(this, view);
        presenter.onViewCreated();
    }

    /**
     * A fragment placed directly in an activity has no parent fragment, so its presenter is
     * returned without a router.
     */
    public CouponPresenter createPresenter() {
        CouponPresenter p = AprilApp.getInstance().getRepository().getCouponPresenter();
        // The router is passed on only when the host provides one
        if(getParentFragment() != null && getParentFragment() instanceof RouterProvider) p.setRouter((((RouterProvider) getParentFragment()).getRouter()));
        return p;
    }

    @Override
    public void setLoading(boolean flag) {
        // Loading hides the error and content so the spinner is shown alone. Clearing loading only
        // hides the spinner, leaving the next show call to choose between content and error.
        if (flag) {
            errorText.setVisibility(View.GONE);
            contentBlock.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCoupon(CouponInfo coupon) {
        // A null coupon is shown as inactive rather than as empty content.
        if(coupon == null) {
            showInactiveCoupon();
            return;
        }
        // If the code cannot be turned into a barcode bitmap (null result), the coupon gets the
        // same inactive message as a null coupon.
        Bitmap barcodeBitmap = BarcodeGenerator.generateBarcode(coupon.getCode());
        if(barcodeBitmap != null) {
            errorText.setVisibility(View.GONE);
            progress.setVisibility(View.GONE);
            contentBlock.setVisibility(View.VISIBLE);
            // A null or empty description falls back to the default description string.
            if(TextUtils.isEmpty(coupon.getDescription())) couponDescription.setText(getString(R.string.coupon_description_default));
            else couponDescription.setText(coupon.getDescription());
            barcodeDigit.setText(coupon.getCode());
            barcode.setImageBitmap(barcodeBitmap);
        } else {
            showInactiveCoupon();
        }
    }

    @Override
    public void showInactiveCoupon() {
        errorText.setText(R.string.coupon_not_active_coupon);
        showErrorState();
    }

    @Override
    public void showLoadError() {
        errorText.setText(R.string.coupon_error_load);
        showErrorState();
    }

    /**
     * Shared by both error messages, so the error text ends up as the only visible state.
     */
    private void showErrorState() {
        contentBlock.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Presenter start and stop follow resume and pause, so they run again each time the
        // fragment returns to the foreground.
        presenter.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onStop();
    }
}
