package app.base

import moxy.MvpAppCompatFragment

/**
 * Base of the screens that keep their presenter with Moxy.
 */
abstract class BaseFragment : MvpAppCompatFragment()
