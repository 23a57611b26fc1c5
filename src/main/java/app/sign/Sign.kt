/*
 * Three-way sign value: positive, negative or none.
 */
package app.sign

enum class Sign {
    POSITIVE, NEGATIVE, NONE
}
