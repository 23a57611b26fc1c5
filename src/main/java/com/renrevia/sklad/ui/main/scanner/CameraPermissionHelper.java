/*
 * Decides whether the scanner fragment may turn its camera on, and routes the Android runtime
 * permission flow back into it. requestCameraAccess either switches the scanner at once or stores
 * a callback in the shared static pendingCallback and asks for the permission, directly or through
 * the fragment's rationale hook. handlePermissionResult later runs that callback on a grant, or
 * tells the fragment the request was refused. The request code 2 passed to requestPermissions must
 * match the one handlePermissionResult accepts.
 */
package com.renrevia.sklad.ui.main.scanner;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class CameraPermissionHelper {

    /**
     * The single permission this helper checks and requests.
     */
    private static final String[] cameraPermissions = new String[]{ Manifest.permission.CAMERA};
    /**
     * Static, so at most one outstanding request is remembered across all fragment instances; a
     * second request before a result overwrites the first.
     */
    private static GrantableRequest pendingCallback;

    static void handlePermissionResult(
            ProductScannerFragment fragment, int requestCode, int[] grantResults) {
        // Results carrying any other request code belong to other requests and are left alone.
        if (requestCode != 2) {
            return;
        }
        // A grant replays the stored callback, which switches the scanner to the state requested
        // earlier; with no callback stored, a grant does nothing.
        if (PermissionUtils.verifyPermissions(grantResults)) {
            if (pendingCallback != null) {
                pendingCallback.grant();
            }
        } else {
            fragment.showPermissionDenied();
        }
        // Cleared on both grant and refusal, so a later result cannot replay an old request.
        pendingCallback = null;
    }

    static void requestCameraAccess(ProductScannerFragment fragment, boolean useCamera) {
        FragmentActivity activity = fragment.requireActivity();

        // Permission already held: nothing is stored and the scanner switches immediately.
        if (PermissionUtils.hasSelfPermissions(activity, cameraPermissions)) {
            fragment.setScannerActive(useCamera);
        } else {
            pendingCallback = new CameraPermissionCallback(fragment, useCamera);

            // When a rationale is due, the fragment receives the callback and decides when to
            // continue; otherwise the system request starts right away.
            if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, cameraPermissions)) {
                fragment.showPermissionRationale(pendingCallback);
            } else {
                fragment.requestPermissions(cameraPermissions, 2);
            }
        }
    }

    /**
     * Carries the fragment and the wanted camera state through the permission flow. The fragment
     * is held weakly, so a pending request does not keep a destroyed fragment alive, and every
     * method returns silently once it has been collected.
     */
    private static final class CameraPermissionCallback implements GrantableRequest {
        private final WeakReference<ProductScannerFragment> fragmentRef;
        private final boolean cameraOn;

        @Override
        public void grant() {
            ProductScannerFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.setScannerActive(cameraOn);
        }

        @Override
        public void proceed() {
            ProductScannerFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // proceed is the path from the rationale step to the system dialog, reusing the
            // request code that handlePermissionResult filters on.
            fragment.requestPermissions(cameraPermissions, 2);
        }

        @Override
        public void cancel() {
            ProductScannerFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.showPermissionDenied();
        }

        private CameraPermissionCallback(ProductScannerFragment fragment, boolean cameraOn) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.cameraOn = cameraOn;
        }
    }
}
