/*
 * Extension functions pass fragment results through the parent fragment manager, where senders and
 * listeners meet by request key.
 */
package app.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

fun Fragment.setFragmentResult(requestKey: String, result: Bundle) {
    getParentFragmentManager().setFragmentResult(requestKey, result)
}

fun Fragment.setFragmentResultListener(
    requestKey: String,
    listener: (String, Bundle) -> Unit,
) {
    // Passing this fragment as lifecycle owner ties result delivery to its lifecycle.
    getParentFragmentManager().setFragmentResultListener(
        requestKey,
        this
    ) {
            key, bundle ->
        listener(key, bundle)
    }
}
