/*
 * Tracks whether the device has a usable network and publishes it as a boolean in
 * NetworkStatus.state. updateState polls once: on API 23 and up it checks the active network for
 * cellular, ethernet or Wi‑Fi transport, and below that it uses the connected flag of the active
 * NetworkInfo. After register, the callbacks keep a set of matching networks, so losing one
 * network leaves the flag true while another remains.
 */
package app.network2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.util.Log

class NetworkMonitor(
    private val context: Context
) : ConnectivityManager.NetworkCallback() {

    /**
     * Transport types in one request are alternatives, so a network using any of cellular, VPN or
     * Wi‑Fi triggers the callbacks.
     */
    private val request = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .build()

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Holds networks reported available and not yet lost; onLost derives the published flag from
     * whether this set is empty.
     */
    private val availableNetworks = mutableSetOf<Network>()

    fun updateState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkConnection = connectivityManager.activeNetwork
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(networkConnection)

            // True only when the active network carries cellular, ethernet or Wi‑Fi transport;
            // null capabilities give false.
            NetworkStatus.state.value = networkCapabilities != null &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
        } else {
            // Older API levels only expose the active NetworkInfo
            val networkInfo = connectivityManager.activeNetworkInfo
            NetworkStatus.state.value = networkInfo != null && networkInfo.isConnected
        }
    }

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        Log.d("TechTracker", "onAvailable() called: Connected to network")
        availableNetworks.add(network)
        // Any matching network sets the flag, whatever its other capabilities.
        NetworkStatus.state.value = true
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        Log.e("TechTracker", "onLost() called: Lost network connection")
        // Losing a matching network marks it offline only when no other matching network remains.
        availableNetworks.remove(network)
        NetworkStatus.state.value = availableNetworks.isNotEmpty()
    }

    fun register() {
        // Until this runs, the flag changes only through updateState.
        connectivityManager.registerNetworkCallback(request, this)
    }
}
