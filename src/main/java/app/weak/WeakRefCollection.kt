/*
 * Holds elements through weak references, so the collection does not keep them alive. Cleared
 * references stay in the list until size is read, which purges them. Iteration skips cleared
 * entries: hasNext looks ahead and caches the element it finds, and next hands that element out.
 */
package app.weak

import java.lang.ref.WeakReference
import java.util.AbstractCollection

internal class WeakRefCollection<T> : AbstractCollection<T>() {

    private val weakRefs: MutableList<WeakReference<T>> = mutableListOf()

    private fun purgeCleared() {
        weakRefs.removeAll { weakRef -> weakRef.get() == null }
    }

    override fun contains(element: T): Boolean {
        // Null is never reported as contained, and each call builds a list of all referents.
        return element != null && element in weakRefs.map { it.get() }
    }

    override fun remove(element: T): Boolean {
        if (element != null) {
            for (i in 0 until weakRefs.size) {
                if (element == weakRefs[i].get()) {
                    // Only the first matching reference is removed, so an element added twice
                    // needs two removals.
                    weakRefs.removeAt(i)
                    return true
                }
            }
        }
        return false
    }

    override fun add(element: T): Boolean {
        return weakRefs.add(WeakReference(element))
    }

    override fun clear() {
        weakRefs.clear()
    }

    override fun iterator(): MutableIterator<T> {
        return WeakIterator(weakRefs.iterator())
    }

    override val size: Int
        get() {
            purgeCleared()
            return weakRefs.size
        }


    private class WeakIterator<T>(private val iterator: MutableIterator<WeakReference<T>>) :
        MutableIterator<T> {

        private var next: T? = null

        override fun hasNext(): Boolean {
            // An element cached by an earlier hasNext is returned by next without advancing the
            // underlying iterator.
            if (next != null) {
                return true
            }
            while (iterator.hasNext()) {
                val tmp = iterator.next().get()
                if (tmp != null) {
                    next = tmp
                    return true
                }
            }
            return false
        }

        override fun next(): T {
            var tmp = next
            next = null
            // Without a prior hasNext, this loop skips cleared references and throws from the
            // underlying iterator when none remain.
            while (tmp == null) {
                tmp = iterator.next().get()
            }
            return tmp
        }

        override fun remove() {
            iterator.remove()
        }


    }
}
