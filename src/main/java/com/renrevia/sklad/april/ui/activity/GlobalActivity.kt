/*
 * Hosts the app's single fragment container and connects Cicerone navigation to it. Creation
 * stores any notification payload from the launch intent and, on a fresh start only, lets the
 * StoreNavigator pick the first screen; later intents only store their payload. The AppNavigator
 * is attached to the NavigatorHolder from onResumeFragments until onPause, so navigation commands
 * reach it only in that window.
 */
package com.renrevia.sklad.april.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.databinding.ActivityGlobalBinding
import app.device.AppLaunchStats
import app.navigation4.StoreNavigator
import app.notification.data.NotificationData
import app.storage.NotificationStore
import com.renrevia.sklad.R
import di.AppInjector
import app.navigation3.AppNavigator
import com.github.terrakok.cicerone.NavigatorHolder

class GlobalActivity : AppCompatActivity() {

    lateinit var startCoordinator: StoreNavigator

    lateinit var navigatorHolder: NavigatorHolder

    lateinit var notificationPrefs: NotificationStore

    private lateinit var binding: ActivityGlobalBinding

    private val navigationHost: AppNavigator = AppNavigator(this, R.id.globalFragmentContainer)

    /**
     * Uses the typed getSerializableExtra overload on Android 13 and later and a safe cast before
     * that; a null intent, a missing extra or a payload of another type leaves the store
     * untouched.
     */
    private fun handleNotificationIntent(intent: Intent?) {
        val extraData = intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra(
                    "extra_notification_data",
                    NotificationData::class.java
                )
            } else {
                it.getSerializableExtra("extra_notification_data") as? NotificationData
            }
        }
        extraData?.let { notificationPrefs.saveNotificationData(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splashscreen library requires this before super.onCreate.
        installSplashScreen()
        // Injection runs before super.onCreate so the lateinit fields are set before restored
        // fragments can reach them.
        AppInjector.getAppComponent().inject(this)
        super.onCreate(savedInstanceState)
        handleNotificationIntent(intent)
        binding = ActivityGlobalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A fragment is already in the container when the activity is recreated from saved state,
        // so the start screen is chosen only on a fresh launch.
        if (supportFragmentManager.findFragmentById(R.id.globalFragmentContainer) == null) {
            startCoordinator.handleIntent(intent)
        }
        window.decorView.setBackgroundColor(
            ContextCompat.getColor(
                this@GlobalActivity,
                R.color.splash_background
            )
        )
        AppLaunchStats.incrementColdStartCount()
        AnalyticsTracker.instance.track(AnalyticsEvent.APP_START)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleNotificationIntent(intent)
    }

    /**
     * navigatorHolder.removeNavigator() is called before super.onPause, the reverse of the order in
     * onResumeFragments.
     */
    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Attached after fragments resume so commands held by the holder are applied once the
        // fragment manager can take transactions.
        navigatorHolder.setNavigator(navigationHost)
    }
}
