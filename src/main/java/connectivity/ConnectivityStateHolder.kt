/*
 * A process-wide singleton holding one shared connectivity flag, which starts as false.
 */
package connectivity

import kotlinx.coroutines.flow.MutableStateFlow

object ConnectivityStateHolder {

	private val connectivityState: MutableStateFlow<Boolean> = MutableStateFlow(false)

	fun getConnectivityState(): MutableStateFlow<Boolean> = connectivityState
}
