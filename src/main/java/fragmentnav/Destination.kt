package fragmentnav

import android.content.Context
import android.content.Intent
import android.os.Bundle
import tagging.Tagged

/**
 * A destination is a location in the navigation that represents an endpoint to which navigation can
 * occur.
 */
interface Destination : Tagged {

  /**
   * The arguments of this destination.
   */
  val arguments: Bundle?

  /**
   * Creates the [Intent] for this destination with the given [Context].
   */
  fun createIntent(context: Context): Intent
}
