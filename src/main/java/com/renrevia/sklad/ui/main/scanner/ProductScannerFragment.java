/*
 * Shows a camera barcode scanner and passes each decoded barcode's text to the presenter as a
 * title. Every onResume asks CameraPermissionHelper for camera access on Android M and above, or
 * switches the camera on directly below it. The helper then calls back into setScannerActive,
 * showPermissionRationale or showPermissionDenied, and the permission result reaches it through
 * onRequestPermissionsResult. onPause stops the camera; cancel, back and a refused permission all
 * end in presenter.refresh(). Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.renrevia.sklad.ui.main.scanner;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;

import app.navigation.BackHandler;
import app.navigation.RouterProvider;

import banner.BannerPresenter;
import banner.BannerView;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import com.google.zxing.Result;

import moxy.MvpAppCompatFragment;

public class ProductScannerFragment extends MvpAppCompatFragment implements BannerView, BackHandler, ZXingScannerView.ResultHandler {

    @BindView(R.id.camera_view)
    ZXingScannerView cameraView;
    @BindView(R.id.cancel_button)
    TextView cancelButton;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    BannerPresenter presenter;

    Unbinder unbinder;

    /**
     * Set once the camera has been switched on. onPause only stops the camera when this is set.
     */
    private boolean cameraStarted = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what lets a grant reach the stored callback; without it the
        // camera would stay off after the user allows access.
        CameraPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every onResume, so the permission is checked again each time and the camera may
        // restart.
        startScanningWithPermission();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancelButton.setOnClickListener(this::onCancelClicked);
        // Decoded barcodes are delivered to handleResult through this registration.
        cameraView.setResultHandler(this);
    }

    public void startScanningWithPermission() {
        // Runtime permission requests exist only from Android M; on older versions the camera is
        // switched on without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CameraPermissionHelper.requestCameraAccess(this, true);
        } else {
            setScannerActive(true);
        }
    }

    public BannerPresenter createPresenter() {
        // The presenter comes from the application's component rather than being constructed here.
        BannerPresenter presenter = AprilApp.getInstance().getAppComponent().bannerPresenter();
        // A router is attached only when getParentFragment() is a RouterProvider. Otherwise the presenter gets
        // none.
        if (getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
            presenter.attachView(((RouterProvider) getParentFragment()).getRouter());
        }
        return presenter;
    }

    /**
     * true shows the view and calls startCamera(). false hides it and calls stopCamera().
     */
    public void setScannerActive(boolean cameraOn) {
        if (cameraOn) {
            cameraStarted = true;
            cameraView.setVisibility(View.VISIBLE);
            cameraView.startCamera();
        } else {
            cameraView.setVisibility(View.GONE);
            cameraView.stopCamera();
        }
    }

    /**
     * Reached from CameraPermissionHelper when the user refuses or cancels; the toast is followed
     * by presenter.refresh().
     */
    void showPermissionDenied() {
        Toast.makeText(getActivity(), R.string.denied_permission_alert, Toast.LENGTH_LONG).show();
        presenter.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_barcode_scanner, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        // The null check covers a pause after the views were unbound, when cameraView has already
        // been cleared.
        if (cameraStarted && cameraView != null) {
            cameraView.stopCamera();
        }
        super.onPause();
    }

    public static ProductScannerFragment newInstance() {
        return new ProductScannerFragment();
    }

    private void onCancelClicked(View view) {
        presenter.refresh();
    }

    /**
     * No rationale UI is shown: the request continues straight to the system permission dialog
     * through proceed().
     */
    void showPermissionRationale(permissions.dispatcher.PermissionRequest callbacks) {
        callbacks.proceed();
    }

    @Override
    public boolean handleBack() {
        // Back always refreshes the presenter and reports the event as handled, whatever state the
        // scanner is in.
        presenter.refresh();
        return true;
    }

    @Override
    public void handleResult(Result state) {
        // Only the decoded text is used; the result's other data is ignored.
        presenter.setTitle(state.getText());
    }
}
