/*
 * Base row holder for the replacement list; it stores the position of its latest bind, and each
 * subclass renders a ReplacementItem in bind.
 */
package app.replacement

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrevia.sklad.data.entity.order.ReplacementItem

abstract class ReplacementViewHolder(v: View) : RecyclerView.ViewHolder(v) {

    var position: Int? = null

    abstract fun bind(item: ReplacementItem, position: Int)

    fun setBoundPosition(position: Int) {
        this.position = position
    }

    fun getBoundPosition(): Int? = position
}
