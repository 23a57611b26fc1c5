/*
 * Collects device, application and network details, mostly from the application context that
 * AdvertisingSDKContextProvider supplies, and builds a user agent string from them. Most getters
 * return null when that context is absent or the platform call fails, and log through Logger
 * instead of throwing. getGoogleAdvertisementId suspends and does its lookup on the IO dispatcher,
 * while the other calls run on the caller's thread. getUserAgent combines getOsVersion and
 * getAppVersionName, and getDeviceType looks the UI mode up in DeviceTypeMapping.
 */
package advertising.util

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import common.DeviceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging2.Logger
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections
import java.util.concurrent.CancellationException
import tech.belbedex.advertisingsdk.AdvertisingSDKContextProvider
import com.renrevia.sklad.R
import tech.belbedex.advertisingsdk.creative.domain.model.Size

object DeviceInfo {
    /**
     * Read once, when the object is first used, and kept in a val, so a context the provider gets
     * later is never seen here.
     */
    private val application = AdvertisingSDKContextProvider.application

    /**
     * From API 33 the PackageInfoFlags overload is used and the Int overload is deprecated, so the
     * flags are widened to Long for it.
     */
    private fun getPackageInfoCompat(manager: PackageManager, packageName: String, flags: Int = 0): PackageInfo {
        return if (Build.VERSION.SDK_INT >= 33) {
            manager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else
            manager.getPackageInfo(packageName, flags)
    }

    fun copyToClipboard(key: String, text: String?) {
        try {
            // With no application, casting null to ClipboardManager throws, and the catch below
            // logs it as a warning.
            val clipboard = application?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(key, text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(application, R.string.copied_to_clipboard, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            Logger.logWarning(msg = "Unable to save advertisementUrl to clipboard: $e")
        }
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(): String? = try {
        // Null when there is no context, as well as when the lookup throws.
        application?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }
    } catch (e: Exception) {
        Logger.logErrorWithCause(msg = "Unable to get Android ID", tr = e)
        null
    }

    fun getApplicationName(): String? {
        return application?.let { context ->
            runCatching {
                val packageManager = context.packageManager
                packageManager.getApplicationLabel(context.applicationInfo).toString()
            }.onFailure { Logger.logErrorWithCause(msg = "Unable to get application name", tr = it) }.getOrNull()
        }
    }

    fun getPackageName(): String? = application?.packageName

    fun getDeviceType(): DeviceType? =
        runCatching {
            // runCatching is inline, so this return leaves getDeviceType directly with null.
            val context = application ?: return null
            val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
            val isTablet = context.resources.getBoolean(R.bool.is_tablet)
            var deviceType: DeviceType? = null
            uiModeManager?.currentModeType?.let {
                // For example, UI_MODE_TYPE_TELEVISION maps to CONNECTED_TV, and a mode with no
                // map entry leaves null; a null UiModeManager also gives null.
                deviceType = DeviceTypeMapping.deviceTypes[it]
                // a device in normal UI mode that the resources mark as tablet counts as tablet
                if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_NORMAL && isTablet) {
                    deviceType = DeviceType.TABLET
                }
            }
            deviceType
        }.onFailure { Logger.logErrorWithCause(msg = "Unable to get device type", tr = it) }.getOrNull()


    suspend fun getGoogleAdvertisementId(): String? {
        return try {
            // getAdvertisingIdInfo blocks, so it must not run on the main thread.
            withContext(Dispatchers.IO) {
                application?.let { application ->
                    val applicationContext = application
                    val adInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
                    // When the user has limited ad tracking the ID is withheld and null is
                    // returned.
                    if (!adInfo.isLimitAdTrackingEnabled) {
                        adInfo.id
                    } else null
                }
            }
        } catch (cancel: CancellationException) {
            // Rethrown so that coroutine cancellation is not swallowed by the Throwable catch
            // below.
            throw cancel
        } catch (e: Throwable) {
            Logger.logErrorWithCause(msg = "Unable to get google advertisementId", tr = e)
            null
        }
    }


    fun getAppVersionName(): String? {
        val context = application ?: return null
        return try {
            val pInfo = getPackageInfoCompat(context.packageManager, context.packageName)
            pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.logError(msg = "Unable to retrieve application versionName due: $e")
            null
        }
    }

    fun getIpAddress(): String? {
        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order, leaving
            // both loops early through the non-local return; IPv6-only or loopback-only devices
            // give null.
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces() ?: return null)
            interfaces.forEach { intf ->
                intf.inetAddresses?.let { Collections.list(it) }?.firstOrNull { !it.isLoopbackAddress && it is Inet4Address }
                    ?.let { return it.hostAddress }
            }
        } catch (e: Throwable) {
            Logger.logErrorWithCause(msg = "Unable to get IP address", tr = e)
        }
        return null
    }

    fun getManufacturer(): String = Build.MANUFACTURER

    fun getModel(): String = Build.MODEL

    fun getOsVersion(): String = Build.VERSION.RELEASE

    fun getDensity(): Float? = application?.resources?.displayMetrics?.density

    fun getScreenSize(): Size? {
        return try {
            // System resources work without the application context and report the whole display
            // in pixels.
            val metrics = Resources.getSystem().displayMetrics
            Size(metrics.widthPixels, metrics.heightPixels)
        } catch (t: Throwable) {
            Logger.logErrorWithCause(msg = "Unable to get real screen size", tr = t)
            null
        }
    }

    /**
     * With OS "14", package "com.example.app", version "2.3" and build "42" the result is
     * "AdvertisingSDKStandard/1.0.2 (Android 14) com.example.app/2.3 42"; with no version or
     * build, that part and its separator are left out, and a missing application prints "null" as
     * the package.
     */
    fun getUserAgent(build: String? = null): String =
        "AdvertisingSDK${"standard".replaceFirstChar { it.uppercase() }}/1.0.2 (Android ${getOsVersion()}) ${application?.packageName}${
            getAppVersionName()?.let { "/$it" } ?: ""}${
            build?.let { " $it" } ?: ""}"
}
