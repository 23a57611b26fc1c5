/*
 * Returns the device's last known location while registering itself for updates from the same
 * provider, which it drops on the first fix. One shared instance keeps the LocationManager it
 * takes from the first context it is given; the network provider is preferred over GPS, and with
 * neither enabled, or on any exception, null is returned. The returned value is whatever the
 * provider last cached and does not wait for the requested update.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class LocationHelper implements LocationListener {

    private static LocationHelper instance ;

    /**
     * Set on the first getLastLocation call and reused afterwards; onLocationChanged only runs
     * after it is set, because registration follows the assignment.
     */
    private LocationManager locationManager = null;

    public static synchronized LocationHelper getInstance() {
        if (null == instance) {
            instance = new LocationHelper();
        }
        return instance;
    }

    @SuppressLint({"MissingPermission"})
    public Location getLastLocation(Context context) {

        Location location = null;
        try {
            if (locationManager == null) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            }

            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (isNetworkEnabled) {
                // Updates every 60000 ms or 10 m keep the last known fix fresh; the first
                // callback below removes the registration until the next call.
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        60000,
                        10, this);

                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            } else if (isGPSEnabled) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        60000,
                        10,
                        this);
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return location;
    }

    @Override
    public void onLocationChanged(Location location) {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) { }

    @Override
    public void onProviderEnabled(String provider) { }

    @Override
    public void onProviderDisabled(String provider) { }
}
