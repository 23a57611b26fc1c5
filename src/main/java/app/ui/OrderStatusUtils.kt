

/*
 * Maps an order's status to a display label and colours. WAIT_PAY and PAYED use fixed string and
 * colour resources resolved through the app-wide context. Other statuses use the order's own
 * status name and a colour string parsed by Color.parseColor, and a parse failure falls back to
 * null or a default colour. Small helpers for app strings, dp conversion and string splitting sit
 * alongside.
 */
package app.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.renrevia.sklad.AprilApp
import com.renrevia.sklad.R
import com.renrevia.sklad.data.entity.order.OrderInfo
import com.renrevia.sklad.data.entity.order.OrderStatus

/**
 * Returns Pair<String, Int?>. The label falls back from statusInfo.name to statusName to an empty
 * string.
 */
fun getStatusLabelAndColor(purchase: OrderInfo) =
    when (purchase.status) {
        OrderStatus.WAIT_PAY -> Pair(
            getFormattedAppString(R.string.order_status_wait_pay),
            ContextCompat.getColor(AprilApp.appContext, R.color.secondary_alert_negative)
        )
        OrderStatus.PAYED -> Pair(
            getFormattedAppString(R.string.order_status_payed),
            ContextCompat.getColor(AprilApp.appContext, R.color.order_status_done)
        )
        else -> Pair(
            purchase.statusInfo?.name ?: purchase.statusName ?: "",
            runCatching { Color.parseColor(purchase.statusInfo.color) }.getOrNull()
        )
    }

fun getStatusColor(purchase: OrderInfo, context: Context): Int{
    return when (purchase.status) {
        OrderStatus.WAIT_PAY -> ContextCompat.getColor(
            AprilApp.appContext,
            R.color.secondary_alert_negative
        )
        OrderStatus.PAYED -> ContextCompat.getColor(
            AprilApp.appContext,
            R.color.order_status_done
        )
        else -> runCatching { Color.parseColor(purchase.statusInfo.color) }
            .getOrDefault(ContextCompat.getColor(context, R.color.primary_blue))
    }
}

fun getStatusTintColor(purchase: OrderInfo) =
    when (purchase.status) {
        OrderStatus.WAIT_PAY -> ContextCompat.getColor(AprilApp.appContext, R.color.secondary_alert_negative)
        // Only CANCELED uses the order's own colour, which can be null. PAYED and every other
        // status get black.
        OrderStatus.CANCELED -> runCatching { Color.parseColor(purchase.statusInfo.color) }.getOrNull()
        else -> ContextCompat.getColor(AprilApp.appContext, R.color.black)
    }

/**
 * A null or unparseable string returns the resolved default resource colour.
 */
infix fun String?.parseColorOrDefault(defaultColor :Int) =
    runCatching { Color.parseColor(this) }.getOrDefault(ContextCompat.getColor(AprilApp.appContext, defaultColor))

/**
 * Uses the system display density. For example, 16 at density 2.75 gives 44.
 */
fun Int.dpToPx(): Int {
    val density = Resources.getSystem().displayMetrics.density
    return Math.round(this * density)
}

fun getFormattedAppString(id: Int, vararg formatArgs: Any?): String =
    AprilApp.getInstance().getString(id, *formatArgs)

/**
 * Keeps empty entries, so "a,,b" split on "," gives [a, "", b].
 */
infix fun String.splitToList(separator: String) = ArrayList(split(separator))
