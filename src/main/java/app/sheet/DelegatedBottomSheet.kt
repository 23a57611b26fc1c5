/*
 * A bottom sheet dialog that passes its lifecycle on to a Moxy MvpDelegate. The delegate is
 * created lazily. It attaches on resume, detaches on stop and when the view is destroyed, and is
 * itself destroyed only when the sheet is really going away. A flag set when state is saved lets
 * the delegate survive the destroy that follows recreation.
 */
package app.sheet

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import moxy.MvpDelegate

open class DelegatedBottomSheet : BottomSheetDialogFragment() {
    /**
     * Set in onSaveInstanceState and cleared in onResume, so it is true only between a save and
     * the next resume or destroy.
     */
    private var skipStop = false

    private var delegate: MvpDelegate<out DelegatedBottomSheet>? = null

    override fun onResume() {
        super.onResume()
        skipStop = false
        getDelegate()?.onAttach()
    }

    override fun onStop() {
        super.onStop()
        getDelegate()?.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        skipStop = true
        getDelegate()?.onSaveInstanceState(outState)
    }

    /**
     * The delegate is created on the first call, so every later call returns that same instance.
     */
    fun getDelegate(): MvpDelegate<out DelegatedBottomSheet>? {
        if (delegate == null) {
            delegate = MvpDelegate(this)
        }
        return delegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getDelegate()?.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // When the activity is finishing, the delegate is always destroyed, whatever the flag
        // says.
        if (requireActivity().isFinishing) {
            getDelegate()?.onDestroy()
        } else {
            // After a save, one destroy keeps the delegate and resets the flag.
            if (skipStop) {
                skipStop = false
                return
            }
            // The delegate is released only when this sheet or one of its parents is being removed
            var isParentRemoving = false
            var parent: Fragment? = parentFragment
            // The loop stops at the first ancestor that is being removed, or at the top of the
            // fragment tree.
            while (!isParentRemoving && parent != null) {
                isParentRemoving = parent.isRemoving
                parent = parent.parentFragment
            }
            if (isRemoving || isParentRemoving) {
                getDelegate()?.onDestroy()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getDelegate()?.onDetach()
        getDelegate()?.onDestroyView()
    }
}
