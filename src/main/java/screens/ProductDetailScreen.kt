/*
 * Screen that opens PromoSetAllFragment and passes the product id as a Long argument.
 */
package screens

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.ui.adapters.PromoSetAllFragment

class ProductDetailScreen(productId: Long) : BaseScreen() {
    init {
        arguments = bundleOf(PRODUCT_ID_ARG to productId)
    }

    override fun newFragment(): Fragment {
        return PromoSetAllFragment()
    }

    companion object {
        private const val PRODUCT_ID_ARG = "product_id_long_arg"
    }
}
