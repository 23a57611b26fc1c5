/*
 * Screen that opens SimpleFragment, whose only argument is the reinitVM flag.
 */
package screens

import simple.SimpleFragment

class SimpleFragmentScreen : BaseScreen() {
    override fun newFragment(): SimpleFragment {
        return SimpleFragment()
    }
}
