/*
 * Base for navigation screens: subclasses build a fragment, and createFragment hands it the
 * screen's arguments.
 */
package screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Screen

abstract class BaseScreen(): Screen {
    open var arguments: Bundle? = null

    abstract fun newFragment(): Fragment
    fun createFragment(): Fragment {
        val args = arguments ?: Bundle()
        args.putBoolean("reinitVM", true)
        val fragment = newFragment()
        // Merges into the fragment's own arguments; where keys match, the screen's values,
        // including reinitVM, win.
        fragment.arguments = (fragment.arguments ?: Bundle()).also { it.putAll(args) }
        return fragment
    }

    companion object

}
