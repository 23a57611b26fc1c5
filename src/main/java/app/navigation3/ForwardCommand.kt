package app.navigation3

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen

/**
 * screen starts null; forward casts it to FragmentScreen and throws otherwise.
 */
class ForwardCommand : Command {
    var screen: Screen? = null
        private set
}
