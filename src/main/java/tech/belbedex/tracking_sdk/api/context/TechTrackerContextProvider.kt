package tech.belbedex.tracking_sdk.api.context

import android.app.Application
import content.stub.StubContentProvider

/**
 * Gives the tracking SDK the application context: kept when the provider is created.
 */
class TechTrackerContextProvider : StubContentProvider() {
    companion object {
        private var appContext: Application? = null

        @JvmStatic
        val application: Application?
            get() = appContext
    }

    override fun onCreate(): Boolean {
        (context as? Application)?.let { appContext = it }
        return true
    }
}
