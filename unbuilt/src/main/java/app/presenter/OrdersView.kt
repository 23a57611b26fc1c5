package app.presenter

import app.dto.GiftPeriod
import app.mvp.BaseView

interface OrdersView : BaseView {
    fun showTitle(title: String)
    /**
     * Implementations must accept null as well as a list.
     */
    fun showList(list: List<GiftPeriod>?)
    fun showDetail(giftPeriod: GiftPeriod)
    fun showText(text: String)
}
