package app.ui

import com.renrevia.sklad.data.entity.order.OrderInfo

/**
 * The order status helpers of OrderStatusUtils.kt under the class name that their Java and Kotlin
 * callers write (OrderStatusUtils.getStatusLabelAndColor(...)).
 */
object OrderStatusUtils {

    @JvmStatic
    fun getStatusLabelAndColor(purchase: OrderInfo) = app.ui.getStatusLabelAndColor(purchase)

    @JvmStatic
    fun getStatusTintColor(purchase: OrderInfo) = app.ui.getStatusTintColor(purchase)

    @JvmStatic
    fun getFormattedAppString(id: Int, vararg formatArgs: Any?): String = app.ui.getFormattedAppString(id, *formatArgs)

    @JvmStatic
    fun getString(id: Int, vararg formatArgs: Any?): String = app.ui.getFormattedAppString(id, *formatArgs)

    @JvmStatic
    fun splitToList(text: String, separator: String) = text splitToList separator

    @JvmStatic
    fun parseColorOrDefault(color: String?, defaultColor: Int) = color parseColorOrDefault defaultColor

    /** An order's status label and the colour of its mark (the order screen's header). */
    @JvmStatic
    fun getStatus(purchase: OrderInfo) = app.ui.getStatusLabelAndColor(purchase)

    /** The colour of an order's status text (the order screen's header). */
    @JvmStatic
    fun getStatusIcon(purchase: OrderInfo) = app.ui.getStatusTintColor(purchase)
}
