// Stand-in for com.yandex.runtime.Error: the error type that the search and suggest listeners
// take. The stand-in searches never fail, so nothing implements it.
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.runtime;

public interface Error {
}
