/*
 * Runs the splash screen: on start it either signals the animation and schedules a delayed profile
 * load, or loads the profile at once. A successful load picks the next screen from the first-run
 * permission check, authorization and the needSync/needAuth flags, and may start a basket sync
 * before opening the main screen. A session-expired failure clears the offline cache, the session
 * and the user's subscriptions, then routes the same way. Other failures show a retry dialog or go
 * on to sync and open the main screen. The flags that readArguments sets only take effect if it
 * runs before onStart.
 */
package com.renrevia.sklad.april.ui.splash

import a2.ClearUserSubscriptionsUseCase
import a2.UpdateProfileInfoUseCase
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.renrevia.sklad.R
import com.renrevia.sklad.april.ui.base.viewModel.BaseViewModelScreen
import com.renrevia.sklad.data.entity.basket.StatusSyncBasketEnum
import com.renrevia.sklad.data.entity.basket.TypeSyncBasketEnum
import d2.AppScreen
import e3.Event
import e3.ResourceProvider
import h2.DialogConfig
import h2.DialogHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import n3.SessionExpiredException
import q1.BasketPrefs
import q1.PriceBlockInformationPrefs
import q1.SettingsPrefs
import x3.BasketUseCase
import y3.ClientSettingsManager

class SplashViewModel(
    private val updateProfileInfoUseCase: UpdateProfileInfoUseCase,
    private val clearUserSubscriptionsUseCase: ClearUserSubscriptionsUseCase,
    private val settingsPrefs: SettingsPrefs,
    private val priceBlockInformationPrefs: PriceBlockInformationPrefs,
    private val basketPrefs: BasketPrefs,
    private val basketUseCase: BasketUseCase,
    private val clientSettingsManager: ClientSettingsManager
) : BaseViewModelScreen() {

    /**
     * Set only from arguments; together with needSync it sends the user to the next screen instead
     * of the main screen.
     */
    private var needAuth = false
    /**
     * Defaults to true and controls both the prefs reset in readArguments and the route to the
     * permission screen.
     */
    private var isFirstRun = true
    private var needPlayAnimation = true
    /**
     * A successful profile load sets this to false before navigating, so the needSync && needAuth
     * route can only be reached after the session-expired cleanup.
     */
    private var needSync = true

    private val _animationState = MutableStateFlow(Event(false))
    val animationState: StateFlow<Event<Boolean>> = _animationState.asStateFlow()

    /**
     * Becomes true only after a successful profile update and is never set back to false here.
     */
    private val _profileLoadingState = MutableStateFlow(Event(false))
    val profileLoadingState: StateFlow<Event<Boolean>> = _profileLoadingState.asStateFlow()

    /**
     * Set to true when getUserInfo starts and to false when the profile request ends either way;
     * the subscription cleanup does not change it.
     */
    private val _subscriptionsLoadingState = MutableStateFlow(Event(false))
    val subscriptionsLoadingState: StateFlow<Event<Boolean>> = _subscriptionsLoadingState.asStateFlow()

    /**
     * Posts to the main looper, so the delayed profile load runs on the main thread, and onStop
     * can remove it.
     */
    private val splashHandler = Handler(Looper.getMainLooper())
    private val loadProfileRunnable = Runnable { getUserInfo() }

    /**
     * Runs only from readArguments, so without arguments the prefs are never cleared.
     */
    private fun resetFirstRunPrefs() {
        if (isFirstRun) {
            settingsPrefs.clear()
            priceBlockInformationPrefs.reset()
        }
    }

    /**
     * Called for profile failures other than session expiry. A missing token, an unauthorized
     * client or offline mode shows a dialog whose positive button retries getUserInfo; otherwise
     * the app syncs the basket and opens the main screen even though the profile failed to load.
     */
    private fun checkNetworkAndProceed() {
        if (clientSettingsManager.token.isNullOrEmpty() || !clientSettingsManager.isAuthorized || offlineQRCodeManager.isOfflineModeEnabled) {
            DialogHelper.show(
                this, DialogConfig(
                    title = ResourceProvider.getString(R.string.error),
                    message = ResourceProvider.getString(R.string.no_connection),
                    positiveBtn = ResourceProvider.getString(R.string.repeat_connection),
                    listener = { if (it == DialogInterface.BUTTON_POSITIVE) getUserInfo() },
                )
            )
        } else {
            syncBasketAndOpenMain()
        }
    }

    /**
     * Running or error statuses mark the sync as incomplete, and a completed status marks it
     * complete; null or any other status leaves basketPrefs unchanged.
     */
    private fun handleBasketSyncStatus(ssbe: StatusSyncBasketEnum?) {
        when (ssbe) {
            StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_RUN,
            StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_SESSION_ERROR,
            StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_ERROR -> {
                basketPrefs.isSyncCompleted = false
            }

            StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_COMPLETED -> {
                basketPrefs.isSyncCompleted = true
            }

            else -> {}
        }
    }

    private fun getUserInfo() {
        _subscriptionsLoadingState.value = Event(true)
        scope.launch {
            updateProfileInfoUseCase.execute()
                .onSuccess {
                    _profileLoadingState.value = Event(true)
                    _subscriptionsLoadingState.value = Event(false)
                    // Clearing the flag here keeps a fresh load out of the needSync && needAuth
                    // route.
                    needSync = false
                    navigateNextScreen()
                }
                .onFailure {
                    _subscriptionsLoadingState.value = Event(false)
                    handleApiError(it) { error ->
                        when (error) {
                            is SessionExpiredException -> {
                                // Session errors: needSync is set, cache and session are cleared,
                                // and navigation happens after the subscription cleanup.
                                needSync = true
                                offlineQRCodeManager.clearCache()
                                clientSettingsManager.clearSession()
                                removeAllSubscriptionsFromUser()
                            }
                            else -> checkNetworkAndProceed()
                        }
                    }
                }
        }
    }

    private fun syncBasketAndOpenMain() {
        // The sync is started before the main screen opens, so it is already running when that
        // screen appears.
        startBasketSync()
        globalCoordinator.openMainScreen()
    }

    private fun subscribeToBasketSync() {
        // The callback stores each status in basketPrefs; it is registered only on the auth-sync
        // path.
        basketUseCase.subscribeSyncStatus({ _, status -> handleBasketSyncStatus(status) }, false)
    }

    private fun navigateNextScreen() {
        when {
            // The order of checks matters: on a first run on API 23 or later that still needs
            // permissions, the permission screen wins even for an unauthorized user, and
            // PermissionViewModel later sends that user to the start-app screen.
            Build.VERSION.SDK_INT > 22 && settingsPrefs.needPermissions() && isFirstRun -> globalCoordinator.openPermissionScreen()
            !clientSettingsManager.isAuthorized -> globalCoordinator.openScreen(AppScreen.START_APP)
            needSync && needAuth -> globalCoordinator.openNextScreen()
            else -> syncBasketAndOpenMain()
        }
    }

    private fun startBasketSync() {
        // On the restart path the sync starts without the status subscription, so its progress is
        // not written to basketPrefs here.
        if (basketPrefs.isRestartRequired) {
            basketUseCase.startSync(TypeSyncBasketEnum.TYPE_SYNC_RESTART_APP)
        } else {
            subscribeToBasketSync()
            basketUseCase.startSync(TypeSyncBasketEnum.TYPE_SYNC_AUTH)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // With the animation, the load waits on the handler and can be cancelled by onStop;
        // without it, the load starts immediately and cannot be cancelled.
        if (needPlayAnimation) {
            _animationState.value = Event(true)
            // Load the profile once the splash animation has had time to play
            splashHandler.postDelayed(loadProfileRunnable, 2035)
        } else {
            getUserInfo()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // If the screen stops before the delay runs out, the load is dropped; the next onStart
        // posts it again and fires the animation event again.
        splashHandler.removeCallbacks(loadProfileRunnable)
        super.onStop(owner)
    }

    override fun readArguments(args: Bundle) {
        super.readArguments(args)
        isFirstRun = args.getBoolean("KEY_INTENT_IS_FIRST_RUN_APP", true)
        needPlayAnimation = args.getBoolean("NEED_PLAY_ANIMATION", true)
        needAuth = args.getBoolean("NEED_AUTH", false)
        // Runs after isFirstRun is read, so the reset uses the argument's value rather than the
        // default.
        resetFirstRunPrefs()
    }

    /**
     * Navigation runs whether the cleanup succeeds or fails, so a failed cleanup does not leave
     * the user on the splash screen.
     */
    private fun removeAllSubscriptionsFromUser() {
        scope.launch {
            clearUserSubscriptionsUseCase.execute()
                .onSuccess { navigateNextScreen() }
                .onFailure { navigateNextScreen() }
        }
    }
}
