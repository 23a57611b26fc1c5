package app.store

/**
 * Result of trying to open a store or browser link.
 */
interface StoreCallback {
    fun onSuccess()

    fun onFailure()
}
