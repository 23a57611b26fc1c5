package tech.belbedex.advertisingsdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The SDK-wide scope whose context each view's viewScope() wraps: main thread, and one failed
 * child does not cancel the others.
 */
object AdvertisingSdk {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
}
