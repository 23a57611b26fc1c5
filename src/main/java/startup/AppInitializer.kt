package startup

import android.app.Application

/**
 * Start-up of the libraries that BaseApplication does not set up itself; none needs it yet.
 */
object AppInitializer {

    @JvmStatic
    fun init(application: Application) = Unit
}
