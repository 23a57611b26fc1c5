package app.navigation3

import se.e_2
import se.n_2

/**
 * screen starts null; forward casts it to te.d_2 and throws otherwise.
 */
class ForwardCommand : e_2 {
    var screen: n_2? = null
        private set
}
