package history

/**
 * Queries that found search hints, most recent first, kept while the app runs.
 */
class SearchHistory private constructor() {

    private val queries = ArrayList<String>()

    /**
     * A repeated query moves to the front instead of being stored twice.
     */
    fun add(query: String) {
        queries.remove(query)
        queries.add(0, query)
    }

    companion object {
        private val instance = SearchHistory()

        fun getInstance() = instance
    }
}
