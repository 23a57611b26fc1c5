package app.navigation3

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import se.b_2
import se.e_2
import se.k_2
import se.n_2

/**
 * Tags per key let back navigation remove exactly the fragments this class added.
 */
class AppNavigator(activity: FragmentActivity, containerId: Int) :
    te.b_2(activity, containerId) {
    // Stack key -> tag of the fragment opened on top of that key
    private val fragmentTags = HashMap<String, String>()

    private fun backToScreen(command: BackToCommand) {
        val screen = command.screen!!
        val key = screen.e()
        // Searching from the end makes the latest occurrence of a repeated key the target.
        var index: Int = -1
        val it = n().listIterator(n().size)
        while (it.hasPrevious()) {
            if (it.previous() == key) {
                index = it.nextIndex()
                break
            }
        }
        val stackSize = n().size
        if (index != -1) {
            val tagsToRemove: MutableList<String> = ArrayList<String>()
            // Removes every entry above the match and keeps the match; with 5 entries and a match
            // at 2, two go.
            for (i in 1..<(stackSize - index)) {
                val keyToRemove = n().removeLast()
                val existing = fragmentTags[keyToRemove]
                if (existing != null) {
                    tagsToRemove.add(existing)
                    fragmentTags.remove(keyToRemove)
                }
            }
            removeFragments(tagsToRemove)
            m().g1(
                n().getOrNull(index), 0
            )
        } else {
            // An unknown key clears everything, then the screen is opened through k_2.
            clearAll()
            o(k_2(screen))
        }
    }

    private fun clearAll() {
        // The values are copied, so clearing the map below does not empty this list.
        removeFragments(fragmentTags.values.toMutableList())
        fragmentTags.clear()
        m().g1(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE,
        )
        n().clear()
    }

    private fun forward(command: ForwardCommand) {
        val screenDestination = command.screen as te.d_2
        val fragment = screenDestination.a(l())
        // The count suffix keeps tags distinct when one screen opens twice, e.g. "Detail3".
        val fragmentTag = "${screenDestination.e()}${n().size}"
        if (n().size > 0) {
            // The tag is stored under the key beneath the new fragment; an empty list stores none.
            fragmentTags[n().last()] = fragmentTag
        }
        val transaction: FragmentTransaction = m().beginTransaction()
        p(
            screenDestination, transaction,
            m().i0(k()), fragment
        )
        transaction.r(k(), fragment, fragmentTag)
        transaction.i()
    }

    private fun removeFragments(tags: List<String>) {
        // Tags with no fragment are skipped; if none remain, no transaction starts.
        val fragments = tags
            .mapNotNull { m().j0(it) }
        if (fragments.isNotEmpty()) {
            val transaction = m().beginTransaction()
            fragments.forEach { transaction.p(it) }
            transaction.i()
        }
    }

    override fun c(command: e_2) {
        when (command) {
            is ForwardCommand -> {
                forward(command)
            }
            is BackToCommand -> {
                backToScreen(command)
            }
            else -> {
                super.c(command)
            }
        }
    }

    override fun d() {
        if (n().size > 0) {
            val currentScreenName = n().last()
            // No tag for the top key gives an empty list and no removal.
            val fragmentTag = listOfNotNull(fragmentTags[currentScreenName])
            removeFragments(fragmentTag)
            fragmentTags.remove(currentScreenName)
            m().e1()
            n().removeLast()
        } else {
            b()
        }
    }

    override fun e(command: b_2) {
        val destination = command.a()
        if (destination == null) {
            clearAll()
            return
        }
        val key = destination.e()
        var index = -1
        val it = n().listIterator(n().size)
        while (it.hasPrevious()) {
            if (it.previous() == key) {
                index = it.nextIndex()
                break
            }
        }
        val stackSize = n().size
        if (index != -1) {
            val tagsToRemove = mutableListOf<String>()
            for (i in 1..<(stackSize - index)) {
                val keyToRemove = n().removeLast()
                val existing = fragmentTags[keyToRemove]
                if (existing != null) {
                    tagsToRemove.add(existing)
                    fragmentTags.remove(keyToRemove)
                }
            }
            removeFragments(tagsToRemove)
            m().g1(
                n().getOrNull(index),
                0
            )
        } else {
            // Subclasses may override this; the default clears everything.
            onScreenNotFound(destination)
        }
    }

    protected open fun onScreenNotFound(screen: n_2) {
        clearAll()
    }

}
