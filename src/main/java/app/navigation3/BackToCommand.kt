package app.navigation3

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen

/**
 * screen starts null; backToScreen requires it set before dispatch.
 */
class BackToCommand : Command {
    var screen: Screen? = null
        private set
}
