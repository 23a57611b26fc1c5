/*
 * Computes the last value a progression from start toward end with a nonzero step actually
 * reaches.
 */
package app.support

private fun differenceModulo(a: Int, b: Int, step: Int): Int {
    return mod(mod(a, step) - mod(b, step), step)
}

private fun mod(a: Int, b: Int): Int {
    val mod = a % b
    return if (mod < 0) mod + b else mod
}

internal fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
    var last = end
    if (step > 0) {
        if (start < end) {
            // With start 0, end 10 and step 3, the difference is mod(1 - 0, 3) = 1, so last = 9.
            last -= differenceModulo(end, start, step)
        }
    } else if (step < 0) {
        if (start > end) {
            last += differenceModulo(start, end, -step)
        }
    } else {
        throw IllegalArgumentException("Step is zero.")
    }
    return last
}
