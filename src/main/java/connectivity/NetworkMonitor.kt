/*
 * Tracks whether the device has network connectivity and publishes it as a Boolean in
 * ConnectivityStateHolder's shared flow. updateConnectionStatus polls the active network once,
 * while register() subscribes this object as a callback so that onAvailable and onLost keep the
 * flag current for Wi-Fi, VPN and cellular networks. Both paths write the same shared flow, so
 * whichever writes last decides the value. A companion helper reports the active network's
 * downstream bandwidth in kbps, or 0 when it is unavailable.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.os.Build
import logging2.Logger.logDebug
import logging2.Logger.logErrorWithCause

class NetworkMonitor(private val context: Context): ConnectivityManager.NetworkCallback() {

	companion object {
		/**
		 * Returns 0 below API 23, when the active network has no capabilities, or when any lookup
		 * throws.
		 */
		fun getConnectionQuality(context: Context): Int {
			var speed = 0
			try {
				val connectionManager =
					context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					val capabilities =
						connectionManager.getNetworkCapabilities(connectionManager.activeNetwork)
					if (capabilities != null)
						speed = capabilities.linkDownstreamBandwidthKbps
				}

			} catch (e: Exception) {
				logDebug(msg = "Connection quality is ${ConnectionQuality.UNKNOWN}")
				return 0
			}
			return speed
		}
	}

	/**
	 * Callback request; a network matching any one of these transports is reported.
	 */
	private val request = NetworkRequest.Builder()
		.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
		.addTransportType(NetworkCapabilities.TRANSPORT_VPN)
		.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
		.build()

	private val connectivityManager =
		context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

	/**
	 * A mutable set updated from the callbacks; set semantics make a repeated onAvailable for the
	 * same network harmless.
	 */
	private val availableNetworks = mutableSetOf<Network>()

	fun updateConnectionStatus() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				val n = connectivityManager.activeNetwork
				val nc = connectivityManager.getNetworkCapabilities(n)
				// A null capabilities result, for example when there is no active network, yields
				// false.
				ConnectivityStateHolder.getConnectivityState().value = nc?.run {
					hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
						hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
						hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
				} ?: false
			}
			else {
				try {
					val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
					ConnectivityStateHolder.getConnectivityState().value = activeNetwork?.isConnected == true
				} catch (e: Exception) {
					logErrorWithCause(msg = "Unable to detect network connectivity status", tr = e)
				}
			}
		} catch (e: Exception) {
			logErrorWithCause(msg = "Unable to get info about connection", tr = e)
		}
	}

	/**
	 * Callbacks track the matching networks and write the shared state directly; it stays true
	 * while any of them is available.
	 */
	override fun onAvailable(network: Network) {
		super.onAvailable(network)
		logDebug(msg = "onAvailable() called: Connected to network")
		availableNetworks.add(network)
		ConnectivityStateHolder.getConnectivityState().value = true
	}

	override fun onLost(network: Network) {
		super.onLost(network)
		logDebug(msg = "onLost() called: Lost network connection")
		availableNetworks.remove(network)
		ConnectivityStateHolder.getConnectivityState().value = availableNetworks.isNotEmpty()
	}

	/**
	 * Callbacks start arriving only after this call.
	 */
	fun register() {
		connectivityManager.registerNetworkCallback(request, this)
	}
}
