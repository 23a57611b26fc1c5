/*
 * Suspends until the fused location provider's last-location task succeeds, fails or is cancelled,
 * then returns that location. Every other path resumes with null instead of throwing: a missing
 * application context, missing coarse-location permission, a failed task or any unexpected
 * exception. Coroutine cancellation is the exception, because it is rethrown.
 */
package advertising.util

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logging2.Logger
import tech.belbedex.advertisingsdk.AdvertisingSDKContextProvider

object GeoUtils {

  /**
   * Read once when the object is initialized, so if it is null then, getLocation always returns
   * null.
   */
  private val appContext: Application? = AdvertisingSDKContextProvider.application

  suspend fun getLocation(): Location? = try  {
    suspendCoroutine { cont ->
      appContext?.also {
        val locationProvider = LocationServices.getFusedLocationProviderClient(it)
        if(ContextCompat.checkSelfPermission(it, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
          // The provider may report success with a null location when it has none cached, which
          // also ends in null.
          val lastLocationTask = locationProvider.lastLocation
          lastLocationTask.addOnSuccessListener { location: Location? ->
            if (location != null) {
              cont.resume(location)
            } else {
              cont.resume(null)
            }
          }
          lastLocationTask.addOnFailureListener {
            Logger.logWarning(msg = "Could not get location", e = it)
            cont.resume(null)
          }
          lastLocationTask.addOnCanceledListener {
            Logger.logWarning(msg = "Last location request was cancelled")
            cont.resume(null)
          }
        } else {
          Logger.logWarning(msg = "No access to geolocation")
          cont.resume(null)
        }
      } ?: cont.resume(null)
    }
  } catch (e: CancellationException) {
    // Rethrown so that the caller's cancellation propagates instead of being logged as a failure.
    throw e
  } catch (e: Throwable) {
    Logger.logWarning(msg = "Unable to get device location", e = e)
    null
  }

}
