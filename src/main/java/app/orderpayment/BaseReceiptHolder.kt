/*
 * Base view holder for receipt rows; subclasses fill the views in bind.
 */
package app.orderpayment

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseReceiptHolder(view: View) : RecyclerView.ViewHolder(view) {

    val rootView: View = view
    var item: ReceiptItem? = null

    abstract fun bind(item: ReceiptItem)
}
