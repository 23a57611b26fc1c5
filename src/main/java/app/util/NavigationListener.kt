/*
 * Receives the routed destination: a product, an id-keyed list or a search query.
 */
package app.util

interface NavigationListener {
    fun onProductOpened(id: Long, isInside: Boolean)
    fun onListOpened(id: Long, list: List<Pair<Long, String>>)
    fun onSearchOpened(query: String)
}
