/*
 * The kinds of order that a poller can wait on.
 */
package app.basket2

enum class OrderType {
    SUBSCRIPTION,
    ORDER
}
