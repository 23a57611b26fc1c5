package app.navigation3

import screens.BaseScreen
import screens.toFragmentScreen
import se.b_2
import se.h_2
import se.k_2
import se.m_2

class AppRouter : m_2() {
    fun navigateTo(screen: BaseScreen) {
        a(h_2(screen.toFragmentScreen()))
    }

    fun replaceScreen(screen: BaseScreen) {
        // The b_2 command is passed before the k_2 command in one call.
        a(b_2(null), k_2(screen.toFragmentScreen()))
    }
}
