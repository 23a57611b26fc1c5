/*
 * Turns navigation requests into router commands or direct activity starts. openStore launches an
 * external view intent for a store link and reports the outcome through an optional callback.
 * sendOrder pushes the phone screen on top of the current one, while the cart, profile,
 * permission, start-order and intent entries replace the current screen. openHome exits the
 * current screen, and openMain restarts MainActivity in a fresh task.
 */
package app.navigation4

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation3.AppRouter
import app.store.StoreCallback
import app.store.StoreLinkResolver
import com.renrevia.sklad.ui.activities.main.MainActivity
import screens.IntentScreen
import screens.PermissionScreen
import screens.PhoneAuthScreen
import screens.ScreenSource
import screens.ServiceScreen
import screens.SimpleFragmentScreen
import screens.StartOrderScreen

class StoreNavigator(private val context: Context, private val router: AppRouter) {

    fun openStore(storeLink: String, callback: StoreCallback?) {
        // It only tries when the default package is installed; otherwise it reports failure
        // without starting anything.
        if (StoreLinkResolver.isPackageInstalled(
                        StoreLinkResolver.getDefaultPackageName()
                )) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                // NEW_TASK is needed because the stored context may not be an activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse(storeLink)
                context.startActivity(intent)
                // Success means startActivity returned, not that the link was shown.
                callback?.onSuccess()
            } catch (e: ActivityNotFoundException) {
                // Only a missing handler is turned into onFailure; other exceptions propagate to
                // the caller.
                callback?.onFailure()
            }
        } else {
            callback?.onFailure()
        }
    }

    fun sendOrder(phone: String, phoneWithMask: String, name: String?, surname: String?, address: String?, price: Long?, delivery: Boolean) {
        router.navigateTo(PhoneAuthScreen(phone, phoneWithMask, name, surname, address, price, delivery))
    }

    fun setNotifications(navNotifications: Boolean) {
        router.replaceScreen(StartOrderScreen(navNotifications))
    }

    fun openMain(flag: Boolean) {
        val intent = Intent(context, MainActivity::class.java).apply {
        // CLEAR_TASK with NEW_TASK drops the existing task, so MainActivity starts as its only
        // activity, and the flag is passed as the NEED_START_ORDER extra.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        putExtra("NEED_START_ORDER", flag)
        }
        context.startActivity(intent)
    }

    fun openHome() {
        router.exit()
    }

    fun openCart() {
        router.replaceScreen(SimpleFragmentScreen())
    }

    fun openProfile() {
        router.replaceScreen(ServiceScreen())
    }

    /**
     * showAlways defaults to true when callers omit it.
     */
    fun openScreen(typeFromScreen: ScreenSource, showAlways: Boolean = true) {
        router.replaceScreen(PermissionScreen(typeFromScreen, showAlways))
    }

    fun handleIntent(intent: Intent) {
        router.replaceScreen(IntentScreen(intent))
    }
}
