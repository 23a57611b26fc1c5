/*
 * Shared online flag, false until NetworkMonitor first writes it.
 */
package app.network2

import kotlinx.coroutines.flow.MutableStateFlow

object NetworkStatus {

    val state: MutableStateFlow<Boolean> = MutableStateFlow(false)
}
