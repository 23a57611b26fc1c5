package app.navigation3

import se.e_2
import se.n_2

/**
 * screen starts null; backToScreen requires it set before dispatch.
 */
class BackToCommand : e_2 {
    var screen: n_2? = null
        private set
}
