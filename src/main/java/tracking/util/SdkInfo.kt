/*
 * Collects details about the host app and device and builds a User-Agent string for the tracking
 * SDK from them. buildUserAgent combines the SDK version, the Android release, and the package and
 * version name from the package manager.
 */
package tracking.util

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import tech.belbedex.tracking_sdk.api.context.TechTrackerContextProvider

object SdkInfo {

    /**
     * Read once when SdkInfo is first used, so if it is null then, it stays null afterwards.
     */
    private val application: Application? = TechTrackerContextProvider.application
    private fun fetchPackageInfo(
        manager: PackageManager,
        packageName: String,
        flags: Int = 0
    ): PackageInfo {
        // API 33 added a flags-object overload, and older releases still need the int overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            manager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            manager.getPackageInfo(packageName, flags)
        }
    }

    /**
     * If there is no application, packageName is null and the let block is skipped, so the !! is
     * never reached there; an unknown package is logged and also gives null.
     */
    fun getVersionName(): String? {
        return try {
            val packageManager = application?.packageManager
            val packageName = application?.getPackageName()
            packageName?.let {
                val packageInfo = fetchPackageInfo(packageManager!!, packageName)
                packageInfo.versionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("TechAdvertisingUtils", "Unable to retrieve application versionName due: $e")
            null
        }
    }

    /**
     * For example, SDK version 1.2.3, Android 14, package a.b, version name 2.0 and agent x/1 give
     * "TrackingSDKStandard/1.2.3 (Android 14) a.b/2.0 x/1".
     */
    fun buildUserAgent(userAgent: String?): String {
        val builderVersion = app.version.SdkVersion.getVersion()
        val builderName = "standard"
        val builder = StringBuilder()
            .append("TrackingSDK")
            .append(builderName.replaceFirstChar { it.uppercase() })
            .append("/").append(builderVersion)
            .append(" (Android ").append(getAndroidRelease()).append(") ")
            .append(application?.packageName ?: "")
            .append(getVersionName()?.let { "/$it" } ?: "")
            .append(userAgent?.let { " $it" } ?: "")

        return builder.toString()
    }

    fun getAndroidRelease(): String {
        return Build.VERSION.RELEASE
    }
}
