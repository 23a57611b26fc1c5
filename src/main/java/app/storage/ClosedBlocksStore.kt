/*
 * Records whether each of three price-information blocks has been closed, each under its own
 * boolean key in PreferenceStore.
 */
package app.storage

class ClosedBlocksStore(private val store: PreferenceStore) {

    fun setBasketBlockClosed(value: Boolean) {
        store.putBoolean(KEY_CLOSED_BLOCK_PRICE_INFO_BASKET, value)
    }

    fun setMainPageBlockClosed(value: Boolean) {
        store.putBoolean(KEY_CLOSED_BLOCK_PRICE_INFO_MAIN_PAGE, value)
    }

    fun setProductCardBlockClosed(value: Boolean) {
        store.putBoolean(KEY_CLOSED_BLOCK_PRICE_INFO_PRODUCT_CARD, value)
    }

    /**
     * Writes false to all three keys, and each write opens its own editor and applies it, so the
     * flags are cleared in three separate edits.
     */
    fun resetClosedBlocks() {
        setMainPageBlockClosed(false)
        setBasketBlockClosed(false)
        setProductCardBlockClosed(false)
    }

    companion object {
        private const val KEY_CLOSED_BLOCK_PRICE_INFO_BASKET = "closed_block_price_information_in_basket"
        private const val KEY_CLOSED_BLOCK_PRICE_INFO_MAIN_PAGE = "closed_block_price_information_in_main_page"
        private const val KEY_CLOSED_BLOCK_PRICE_INFO_PRODUCT_CARD =
            "closed_block_price_information_in_product_card"
    }
}
