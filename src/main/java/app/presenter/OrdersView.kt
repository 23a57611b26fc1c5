/*
 * Lists what an orders screen must display: a title, text, gift periods and one chosen period.
 */
package app.presenter

import app.dto.GiftPeriod
import app.mvp.BaseView

interface OrdersView : BaseView {
    fun showTitle(title: String)
    fun showItems(list: List<GiftPeriod>)
    fun showOrder(giftPeriod: GiftPeriod)
    fun showText(text: String)
}
