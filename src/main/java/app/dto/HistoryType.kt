/*
 * Two-value enum that marks a history entry as an order or a purchase.
 */
package app.dto

enum class HistoryType { ORDER, PURCHASE }
