/*
 * Tells DiffUtil that two items match when their product ids are equal. Because areContentsTheSame
 * returns false, every matched row is reported as changed and rebound after a diff.
 */
package app.product.view

import androidx.recyclerview.widget.DiffUtil
import com.renrevia.sklad.data.entity.product.ProductInfo

internal class ProductDiffCallback(
    private val oldList: List<ProductInfo>,
    private val newList: List<ProductInfo>,
) : DiffUtil.Callback() {

    override fun getNewListSize() = newList.size

    override fun getOldListSize() = oldList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return false
    }
}
