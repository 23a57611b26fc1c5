/*
 * Handles the record audio permission for voice search in MainFragment. requestPermission starts
 * voice search at once when the permission is held, shows a rationale that carries a
 * WeakPermissionRequest when one is due, and otherwise asks the system. onPermissionResult reacts
 * only to REQUEST_PERMISSION_RECORD_AUDIO, starting voice search when the results verify as
 * granted and reporting denial otherwise.
 */
package app.feed

import android.Manifest
import permissions.dispatcher.PermissionUtils

private val RECORD_AUDIO_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)

internal const val REQUEST_PERMISSION_RECORD_AUDIO = 1

internal fun MainFragment.onPermissionResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_PERMISSION_RECORD_AUDIO) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            startVoiceSearch()
        } else {
            showVoicePermissionDenied()
        }
    }
}

internal fun MainFragment.requestPermission() {
    when {
        PermissionUtils.hasSelfPermissions(requireActivity(), *getAudioPermissions()) -> {
            startVoiceSearch()
        }
        PermissionUtils.shouldShowRequestPermissionRationale(this, *getAudioPermissions()) -> {
            showVoicePermissionRationale(WeakPermissionRequest(this))
        }
        else -> {
            requestPermissions(getAudioPermissions(), REQUEST_PERMISSION_RECORD_AUDIO)
        }
    }
}

internal fun getAudioPermissions(): Array<String> = RECORD_AUDIO_PERMISSIONS
