/*
 * The four item layouts ProductAdapter can build its rows with.
 */
package app.product.view

enum class LayoutStyle {
    VERTICAL,
    HORIZONTAL,
    GRID,
    GRID_CAROUSEL,
}
