/*
 * Lets a permission rationale go on with or cancel the audio request through a weak reference, so
 * nothing happens once the fragment has been collected.
 */
package app.feed

import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class WeakPermissionRequest(target: MainFragment) : PermissionRequest {

    private val fragmentRef: WeakReference<MainFragment> = WeakReference(target)

    override fun proceed() {
        fragmentRef.get()?.requestPermissions(getAudioPermissions(), REQUEST_PERMISSION_RECORD_AUDIO)
    }

    override fun cancel() {
        fragmentRef.get()?.showVoicePermissionDenied()
    }
}
