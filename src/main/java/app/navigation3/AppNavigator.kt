/*
 * Runs fragment navigation for a Cicerone router, with its own forward and back-to handling on top
 * of the androidx navigator. Each forward replaces the container fragment, names the new
 * back-stack entry by its screen key, appends that key to localStackCopy and records the new
 * fragment's tag under the previous top key in fragmentTags. Going back first removes the tagged
 * fragments explicitly, then pops the fragment manager's back stack and trims localStackCopy to
 * match.
 */
package app.navigation3

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen

class AppNavigator(activity: FragmentActivity, containerId: Int) :
    com.github.terrakok.cicerone.androidx.AppNavigator(activity, containerId) {
    // Stack key -> tag of the fragment opened on top of that key
    private val fragmentTags = HashMap<String, String>()

    /**
     * Handles BackToCommand like backTo, except that a key not on the stack is opened fresh
     * instead of going to onScreenNotFound.
     */
    private fun backToScreen(command: BackToCommand) {
        val screen = command.screen!!
        val key = screen.screenKey
        var index: Int = -1
        val it = localStackCopy.listIterator(localStackCopy.size)
        // Scans from the top so the latest copy of a key wins; nextIndex after previous() is the
        // matched position.
        while (it.hasPrevious()) {
            if (it.previous() == key) {
                index = it.nextIndex()
                break
            }
        }
        val stackSize = localStackCopy.size
        if (index != -1) {
            val tagsToRemove: MutableList<String> = ArrayList<String>()
            // Runs stackSize - index - 1 times: for [A, B, C, D] and key B, index is 1, so D and C
            // are dropped, leaving [A, B].
            for (i in 1..<(stackSize - index)) {
                val keyToRemove = localStackCopy.removeLast()
                val existing = fragmentTags[keyToRemove]
                if (existing != null) {
                    tagsToRemove.add(existing)
                    fragmentTags.remove(keyToRemove)
                }
            }
            // Fragments are removed before the pop, and flag 0 keeps the entry named by the target
            // key while popping those above it.
            removeFragments(tagsToRemove)
            fragmentManager.popBackStack(
                localStackCopy.getOrNull(index), 0
            )
        } else {
            // An unknown key clears everything, then the screen is opened through replace.
            clearAll()
            replace(Replace(screen))
        }
    }

    private fun clearAll() {
        removeFragments(fragmentTags.values.toMutableList())
        fragmentTags.clear()
        // A null name with the inclusive flag pops the whole back stack.
        fragmentManager.popBackStack(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE,
        )
        localStackCopy.clear()
    }

    private fun forward(command: ForwardCommand) {
        val screenDestination = command.screen as FragmentScreen
        val fragment = screenDestination.createFragment(fragmentFactory)
        // The tag joins key and stack size, e.g. key Profile over two entries gives Profile2, so
        // one screen at different depths gets different tags.
        val fragmentTag = "${screenDestination.screenKey}${localStackCopy.size}"
        if (localStackCopy.size > 0) {
            // The new fragment's tag is stored under the key beneath it; the first screen records
            // nothing.
            fragmentTags[localStackCopy.last()] = fragmentTag
        }
        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        setupFragmentTransaction(
            screenDestination, transaction,
            fragmentManager.findFragmentById(containerId), fragment
        )
        transaction.replace(containerId, fragment, fragmentTag)
        // The entry is named by the screen key, which backTo later pops to.
        transaction.addToBackStack(screenDestination.screenKey)
        localStackCopy.add(screenDestination.screenKey)
        transaction.commit()
    }

    private fun removeFragments(tags: List<String>) {
        val fragments = tags
            .mapNotNull { fragmentManager.findFragmentByTag(it) }
        // Tags with no live fragment are skipped, and no transaction is made when none match.
        if (fragments.isNotEmpty()) {
            val transaction = fragmentManager.beginTransaction()
            fragments.forEach { transaction.remove(it) }
            transaction.commit()
        }
    }

    /**
     * Other commands go to the base navigator, which sends Cicerone's Back and BackTo to the back
     * and backTo overrides below.
     */
    override fun applyCommand(command: Command) {
        when (command) {
            is ForwardCommand -> {
                forward(command)
            }
            is BackToCommand -> {
                backToScreen(command)
            }
            else -> {
                super.applyCommand(command)
            }
        }
    }

    override fun back() {
        // With no tracked screens, back is handed to the activity.
        if (localStackCopy.size > 0) {
            val currentScreenName = localStackCopy.last()
            val fragmentTag = listOfNotNull(fragmentTags[currentScreenName])
            removeFragments(fragmentTag)
            fragmentTags.remove(currentScreenName)
            fragmentManager.popBackStack()
            localStackCopy.removeLast()
        } else {
            activityBack()
        }
    }

    override fun backTo(command: BackTo) {
        val destination = command.screen
        // A BackTo with no screen clears the whole stack.
        if (destination == null) {
            clearAll()
            return
        }
        val key = destination.screenKey
        var index = -1
        val it = localStackCopy.listIterator(localStackCopy.size)
        while (it.hasPrevious()) {
            if (it.previous() == key) {
                index = it.nextIndex()
                break
            }
        }
        val stackSize = localStackCopy.size
        if (index != -1) {
            val tagsToRemove = mutableListOf<String>()
            for (i in 1..<(stackSize - index)) {
                val keyToRemove = localStackCopy.removeLast()
                val existing = fragmentTags[keyToRemove]
                if (existing != null) {
                    tagsToRemove.add(existing)
                    fragmentTags.remove(keyToRemove)
                }
            }
            removeFragments(tagsToRemove)
            fragmentManager.popBackStack(
                localStackCopy.getOrNull(index),
                0
            )
        } else {
            onScreenNotFound(destination)
        }
    }

    /**
     * Hook for a BackTo key not on the stack; by default everything is cleared.
     */
    protected open fun onScreenNotFound(screen: Screen) {
        clearAll()
    }

}
