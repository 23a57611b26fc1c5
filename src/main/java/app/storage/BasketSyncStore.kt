/*
 * Persists one boolean flag through PreferenceStore, read with a false default and overwritten on
 * each set call.
 */
package app.storage

class BasketSyncStore(private val store: PreferenceStore) {

    fun isBasketSynced(): Boolean = store.getBoolean(KEY_BASKET_SYNCED, false)

    fun setBasketSynced(value: Boolean) {
        store.putBoolean(KEY_BASKET_SYNCED, value)
    }

    companion object {
        private const val KEY_BASKET_SYNCED = "key_value_result_auth_sync_basket"
    }
}
