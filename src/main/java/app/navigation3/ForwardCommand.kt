package app.navigation3

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen

/**
 * screen is given at construction; forward casts it to FragmentScreen and throws otherwise.
 */
class ForwardCommand(screen: Screen) : Command {
    var screen: Screen? = screen
        private set
}
