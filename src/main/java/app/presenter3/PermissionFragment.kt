/*
 * Adds runtime permission checks and back-button routing on top of BaseFragment. checkPermissions
 * tests each permission; when asked to request, it stores the callback and launches the
 * multi-permission contract. The launcher's result handler then runs that stored callback once and
 * clears it, whatever the user chose. A back-pressed callback registered in onAttach first offers
 * the press to handleBack and, if it is not handled, steps aside so the activity's default
 * handling runs.
 */
package app.presenter3

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import app.activityresult.RequestMultiplePermissionsContract
import app.ui.base.ErrorHandlingViewModel
import app.ui.isImeVisible
import com.renrevia.sklad.R

/**
 * Базовый фрагмент с запросом разрешений и обработкой системной кнопки Назад.
 */
abstract class PermissionFragment<VM : ErrorHandlingViewModel, B : ViewBinding> : BaseFragment<VM, B>(),
    BackPressHandler {

    private val backgroundColor = R.color.white

    /**
     * Лаунчер запроса разрешений
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(RequestMultiplePermissionsContract()) {
            pendingPermissionRequest?.invoke()
            pendingPermissionRequest = null
        }

    /**
     * Callback, отложенный до получения результата запроса разрешений.
     */
    private var pendingPermissionRequest: (() -> Unit)? = null

    private var rootView: ViewGroup? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Bound to this fragment as lifecycle owner, so it is active only while the fragment is at
        // least STARTED and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (handleBack().not()) {
                // Disabling first makes the following onBackPressed skip this callback instead of
                // re-entering it; it stays disabled afterward.
                isEnabled = false
                activity?.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        rootView = container
        return view
    }

    fun checkPermissions(
        permissions: Array<String>,
        request: Boolean,
        callback: () -> Unit
    ): Boolean {
        // Below API 23 the method returns true, and an empty array also returns true. Example:
        // with two permissions, one denied, and request set to true, a request is launched and
        // false is returned; the callback runs later, not now.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissions.isEmpty().not()) {
                val allowed = permissions.all {
                    // With no attached activity the comparison is false, so the permission counts
                    // as not granted.
                    activity?.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
                }
                if (!allowed) {
                    if (request) {
                        requestPermissions(permissions, callback)
                    }
                    return false
                }
            }
        }
        return true
    }

    override fun onStop() {
        val root = getBinding().root
        // Focus is cleared only when the keyboard check reports false; a true or null result keeps
        // focus.
        if (root.isImeVisible == false) {
            root.clearFocus()
        }
        super.onStop()
    }

    private fun requestPermissions(permissions: Array<String>, callback: () -> Unit) {
        pendingPermissionRequest = callback
        permissionLauncher.launch(permissions)
    }
}
