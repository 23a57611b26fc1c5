/*
 * Declares two scaling constants, FILL and FIT, with no attached behavior.
 */
package sizing

enum class Scale {
    FILL,

    FIT;
}
