package app.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

fun Fragment.setFragmentResult(requestKey: String, result: Bundle) {
    w6().v1(requestKey, result)
}

fun Fragment.setFragmentResultListener(
    requestKey: String,
    listener: (String, Bundle) -> Unit,
) {
    w6().w1(
        requestKey,
        this
    ) {
            key, bundle ->
        listener(key, bundle)
    }
}
