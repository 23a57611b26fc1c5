/*
 * Adapts a BaseScreen into a Cicerone FragmentScreen keyed by the screen's screenKey, whose
 * factory builds the fragment through createFragment.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * The retainsState value, true by default, becomes the FragmentScreen's clearContainer flag.
 */
fun BaseScreen.toFragmentScreen(retainsState: Boolean = true) = FragmentScreen(
    screenKey,
    clearContainer = retainsState
) { fragmentFactory -> createScreenFragment(this, fragmentFactory) }

private fun createScreenFragment(screen: BaseScreen,
                                 fragmentFactory: FragmentFactory
): Fragment {
    val fragment = screen.createFragment()
    return fragment
}
