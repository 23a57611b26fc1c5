/*
 * Runs the splash screen: it reads launch flags from the arguments, optionally shows the splash
 * and delays the profile load, then picks the next screen. A successful profile load goes straight
 * to navigateNext. A DataException logs the user out, clears QR codes and subscriptions, then
 * navigates. Other failures either continue offline or show a retry dialog that loads the profile
 * again. Opening main also starts basket sync, in a mode chosen by a stored flag that a status
 * listener updates. The flags from readArguments only take effect if it runs before onCreate and
 * navigation.
 */
package app.splash

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import app.basket.BasketSyncManager
import app.basket2.UserPrefs
import app.error2.DataException
import app.profile.usecase.ClearUserSubscriptionsUseCase
import app.profile.usecase.UpdateProfileInfoUseCase
import app.settings.usecase.SettingsUseCase
import app.storage.BasketSyncStore
import app.storage.ClosedBlocksStore
import app.storage.RunCounter
import app.store.ConsumableValue
import app.store.ofResource
import app.ui.base.ErrorHandlingViewModel
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.basket.StatusSyncBasketEnum
import com.renrevia.sklad.data.entity.basket.SyncBasketStatusListener
import com.renrevia.sklad.data.entity.basket.TypeSyncBasketEnum
import dialog.AlertDialogConfig
import dialog.showAlert
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import screens.ScreenSource

class SplashViewModel(
    private val updateProfileInfoUseCase: UpdateProfileInfoUseCase,
    private val clearUserSubscriptionsUseCase: ClearUserSubscriptionsUseCase,
    private val settingsPrefs: RunCounter,
    private val priceBlockInformationPrefs: ClosedBlocksStore,
    private val basketPrefs: BasketSyncStore,
    private val basketUseCase: BasketSyncManager,
    private val clientSettingsManager: UserPrefs,
    private val settingsUseCase: SettingsUseCase
) : ErrorHandlingViewModel() {

    /**
     * Launch flags filled by readArguments, with these defaults when a key is absent.
     */
    private var needStartOrder: Boolean = false
    private var needAuth: Boolean = false
    private var firstRunApp: Boolean = true
    private var needPlayAnimation: Boolean = true
    /**
     * Cleared when the profile loads and set again on a DataException; together with needAuth it
     * decides whether navigateNext routes to notifications.
     */
    private var needProfileCheck: Boolean = true

    private val showSplashMutable = MutableStateFlow<ConsumableValue<Boolean>>(ConsumableValue(false))
    val showSplash: StateFlow<ConsumableValue<Boolean>> = showSplashMutable.asStateFlow()

    private val cityLoadingMutable = MutableStateFlow<ConsumableValue<Boolean>>(ConsumableValue(false))
    val cityLoading: StateFlow<ConsumableValue<Boolean>> = cityLoadingMutable.asStateFlow()

    private val errorVisibleMutable = MutableStateFlow<ConsumableValue<Boolean>>(ConsumableValue(false))
    val errorVisible: StateFlow<ConsumableValue<Boolean>> = errorVisibleMutable.asStateFlow()

    /**
     * The runnable is kept in a field because removeCallbacks matches by instance, so onDestroy
     * can cancel exactly the load that onCreate posted.
     */
    private val splashHandler = Handler(Looper.getMainLooper())
    private val loadProfileRunnable = Runnable { getUserInfo() }

    private fun clearLocalState() {
        // Only a first launch bumps the run counter and resets the closed blocks.
        if(firstRunApp) {
            settingsPrefs.incrementRunCount()
            priceBlockInformationPrefs.resetClosedBlocks()
        }
    }

    private fun checkConnectionAndProceed() {
        val hasSession = !clientSettingsManager.getSession().isNullOrEmpty()
        // The app continues without a fresh profile only if there is a session, a city and at
        // least one stored QR code; missing any of these shows the dialog.
        if (hasSession && clientSettingsManager.hasCity() && !offlineQRCodeManager.isQRCodeListEmpty()) {
            proceedToNextScreen()
        } else {
            // Show an alert dialog when connection or data is not available
            showAlert(
                AlertDialogConfig(
                    title = ofResource(R.string.error),
                    message = ofResource(R.string.no_connection),
                    positiveButtonText = ofResource(R.string.repeat_connection),
                    callback = { kind ->
                        if (kind == DialogInterface.BUTTON_POSITIVE) {
                            // Retry runs the whole profile load again, which can return here if it
                            // fails the same way.
                            getUserInfo()
                        }
                    }
                )
            )
        }
    }

    private fun handleBasketSyncStatus(ssbe: StatusSyncBasketEnum?) {
        when (ssbe) {
            // A running sync or either error status marks the basket unsynced, so the next
            // startBasketSync uses auth mode; null and other statuses leave the flag as it was.
            StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_RUN,
            StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_SESSION_ERROR,
            StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_ERROR -> {
                basketPrefs.setBasketSynced(false)
            }
            StatusSyncBasketEnum.STATUS_SYNC_BASKET_IS_COMPLETED -> {
                basketPrefs.setBasketSynced(true)
            }
            else -> {}
        }
    }

    private fun getUserInfo() {
        // The flag stays true while the request is in flight and is reset to false on both
        // outcomes.
        errorVisibleMutable.value = ConsumableValue(true)
        scope.launch {
            val res = updateProfileInfoUseCase()
            res.onSuccess { profile ->
                cityLoadingMutable.value = ConsumableValue(true)
                errorVisibleMutable.value = ConsumableValue(false)
                // With this cleared, navigateNext cannot take the notifications branch after a
                // successful load.
                needProfileCheck = false
                navigateNext()
            }
            res.onFailure { e ->
                errorVisibleMutable.value = ConsumableValue(false)
                handleError(e) { ex ->
                    when (ex) {
                        is DataException -> {
                            // After logout, removeAllSubscriptions calls navigateNext whether or
                            // not the clearing succeeds.
                            needProfileCheck = true
                            offlineQRCodeManager.clearQRCodes()
                            clientSettingsManager.logout()
                            removeAllSubscriptions()
                        }
                        else -> {
                            // Network / other errors
                            checkConnectionAndProceed()
                        }
                    }
                }
            }
        }
    }

    private fun proceedToNextScreen() {
        startBasketSync()
        globalCoordinator.openMain(false)
    }

    private fun subscribeBasketSync() {
        val listener = SyncBasketStatusListener { _, ssbe -> handleBasketSyncStatus(ssbe) }
        basketUseCase.attachStatusListener(listener, false)
    }

    private fun navigateNext() {
        // The check passes only on API 23 and above, and only when the run counter reports a first
        // run; on API 22 it is always false.
        val firstRunMarshmallow = (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && settingsPrefs.isFirstRun())
        // Branch order matters. For example, a first launch on API 23 with no city opens the
        // profile, not the start screen.
        when {
            firstRunMarshmallow && firstRunApp -> globalCoordinator.openProfile()
            !clientSettingsManager.hasCity() -> globalCoordinator.openScreen(ScreenSource.START_APP)
            // Because a successful load clears needProfileCheck, this branch is only reached after
            // the DataException path.
            needProfileCheck && needAuth -> globalCoordinator.setNotifications(needStartOrder)
            else -> proceedToNextScreen()
        }
    }

    private fun startBasketSync() {
        // A synced basket restarts without a listener. Otherwise the listener is attached before
        // the auth sync starts, so its statuses reach the stored flag.
        if (basketPrefs.isBasketSynced())
            basketUseCase.startSync(TypeSyncBasketEnum.TYPE_SYNC_RESTART_APP)
        else {
            subscribeBasketSync()
            basketUseCase.startSync(TypeSyncBasketEnum.TYPE_SYNC_AUTH)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        loadSettings()
        // With animation, the splash is shown and the load is posted 2035 ms later on the main
        // looper; without it, the load starts at once.
        if (needPlayAnimation) {
            showSplashMutable.value = ConsumableValue(true)
            // let the splash animation play before loading the profile
            splashHandler.postDelayed(loadProfileRunnable, 2035)
        } else {
            getUserInfo()
        }
    }

    /** A splash made again, as on a turn, posts its own load; the old one must not run too. */
    override fun onDestroy(owner: LifecycleOwner) {
        splashHandler.removeCallbacks(loadProfileRunnable)
        super.onDestroy(owner)
    }

    override fun readArguments(args: Bundle) {
        super.readArguments(args)
        // A first launch also resets the replace-app-shown flag.
        firstRunApp = args.getBoolean("KEY_INTENT_IS_FIRST_RUN_APP", true)
        if (firstRunApp) {
            clientSettingsManager.setReplaceAppWasShown(false)
        }
        needPlayAnimation = args.getBoolean("NEED_PLAY_ANIMATION", true)
        needStartOrder = args.getBoolean("NEED_START_ORDER", false)
        needAuth = args.getBoolean("NEED_AUTH", false)
        // This runs after firstRunApp is assigned, so it sees the value from the arguments.
        clearLocalState()
    }

    private fun loadSettings() {
        // Runs alongside the profile load; navigation never waits for it.
        scope.launch {
            val res = settingsUseCase()
            res.onSuccess {
            }.onFailure {
                // result is not used here
            }
        }
    }

    private fun removeAllSubscriptions() {
        scope.launch {
            val res = clearUserSubscriptionsUseCase()
            res.onSuccess {
                navigateNext()
            }.onFailure {
                // ignore error still continue
                navigateNext()
            }
        }
    }
}
