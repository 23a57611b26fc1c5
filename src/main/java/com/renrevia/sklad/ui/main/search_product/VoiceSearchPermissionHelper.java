/*
 * Starts speech recognition for the search fragment once microphone access is held.
 * requestAudioPermission starts it at once if the permission is already held, or otherwise asks
 * with request code 4. handleAudioPermissionResult starts it when that request is granted; a
 * refusal does nothing.
 */
package com.renrevia.sklad.ui.main.search_product;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import permissions.dispatcher.PermissionUtils;

final class VoiceSearchPermissionHelper {

    private static final String[] audioPermissions = new String[] { Manifest.permission.RECORD_AUDIO };

    static void handleAudioPermissionResult(
            SearchProductsFragment fragment, int requestCode, int[] grantResults
    ) {
        // Only results for request code 4, the code used below, are handled here.
        if (requestCode != 4) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            fragment.startSpeechRecognition();
        }
    }

    static void requestAudioPermission(SearchProductsFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, audioPermissions)) {
            fragment.startSpeechRecognition();
        } else {
            fragment.requestPermissions(audioPermissions, 4);
        }
    }
}
