/*
 * Drives a two-step permission screen. On API 33 and later the notification panel shows first, and
 * finishing that request swaps in the location panel; older versions start on location. The
 * continue button requests location and then asks the presenter to navigate onward. Each request
 * passes checkPermissions a callback that re-runs it with retry false.
 */
package app.permission

import android.Manifest
import android.os.Build
import androidx.core.content.ContextCompat
import app.databinding.PermissionBinding
import app.presenter3.PermissionFragment
import app.util.ViewUtils
import com.renrevia.sklad.R
import di.AppInjector

class PermissionRequestFragment : PermissionFragment<PermissionPresenter, PermissionBinding>() {

    /**
     * If checkPermissions returns false on the first pass, nothing happens yet. The callback
     * re-enters with retry false, and on that pass navigation proceeds whether the result is true
     * or false.
     */
    private fun requestLocationPermission(retry: Boolean = true) {
        if (!checkPermissions(
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            retry,
            callback = { requestLocationPermission(false) }
        )) {
            if (!retry)
                viewModel.navigateNext()
        } else {
            viewModel.navigateNext()
        }
    }

    /**
     * Same two-pass shape as the location request, but finishing switches the visible panel
     * instead of navigating.
     */
    private fun requestNotificationPermission(retry: Boolean = true) {
        if (!checkPermissions(
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            retry,
            callback = { requestNotificationPermission(false) }
        )) {
            if (!retry)
                updateViewVisibility()
        } else {
            updateViewVisibility()
        }
    }

    private fun updateViewVisibility() {
        ViewUtils.setGone(getBinding().pushPermissionView)
        ViewUtils.setVisible(getBinding().locationPermissionView)
    }

    /**
     * Repaints the host window background white on every start; activity is null when detached, so
     * the let skips that case.
     */
    override fun onStart() {
        super.onStart()
        activity?.let {
            it.window?.decorView?.setBackgroundColor(ContextCompat.getColor(it, R.color.white))
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        ViewUtils.setGone(getBinding().locationPermissionView)
        ViewUtils.setGone(getBinding().pushPermissionView)
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
        // go straight to the location panel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ViewUtils.setVisible(getBinding().pushPermissionView)
        } else {
            ViewUtils.setVisible(getBinding().locationPermissionView)
        }

        getBinding().enablePushButton.setOnClickListener { requestNotificationPermission() }
        getBinding().continueButton.setOnClickListener { requestLocationPermission() }
    }

    override fun getViewModelClass(): Class<PermissionPresenter> {
        return PermissionPresenter::class.java
    }

    override fun injectDependencies() {
        AppInjector.getAppComponent().inject(this)
    }

    override fun inflateBinding(): PermissionBinding = PermissionBinding.inflate(layoutInflater)
}
