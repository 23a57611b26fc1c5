package app.navigation3

import screens.BaseScreen
import screens.toFragmentScreen
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Router

class AppRouter : Router() {
    fun navigateTo(screen: BaseScreen) {
        executeCommands(Forward(screen.toFragmentScreen()))
    }

    fun replaceScreen(screen: BaseScreen) {
        // The BackTo command is passed before the Replace command in one call.
        executeCommands(BackTo(null), Replace(screen.toFragmentScreen()))
    }
}
