/*
 * Common base for the adapter's product holders; the adapter calls bind for each position, and its
 * click listeners read productInfo.
 */
package app.product.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrevia.sklad.data.entity.product.ProductInfo

abstract class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    lateinit var productInfo: ProductInfo

    abstract fun bind(productInfo: ProductInfo)

}
