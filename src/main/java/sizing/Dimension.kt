/*
 * Represents one side of a size as either a positive pixel count or Undefined.
 */
package sizing

sealed class Dimension {
    class Pixels(val px: Int) : Dimension() {

        init {
            // Pixels(0) or any negative count throws IllegalArgumentException.
            require(px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Pixels && px == other.px
        }

        override fun hashCode(): Int {
            return px
        }

        override fun toString(): String {
            return "$px"
        }
    }

    object Undefined : Dimension() {
        override fun toString() = "Dimension.Undefined"
    }
}
