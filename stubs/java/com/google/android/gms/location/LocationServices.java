// Stand-in for com.google.android.gms.location.LocationServices (play-services-location): the
// fused location provider needs Google Play services, which do not run on this host. The client
// here reads the platform LocationManager instead.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
