package sizing

/**
 * This class represents the size of the target. Each dimension must be > 0.
 * Otherwise, [Dimension.Undefined] if the size of the dimension is undefined.
 *
 * @property width A pixel size or [Dimension.Undefined] if the width is undefined.
 * @property height A pixel size or [Dimension.Undefined] if the height is undefined.
 */
class Size2(val width: Dimension, val height: Dimension) {

    companion object {
        /** A [Size2] where both the width and height are undefined. */
        @JvmField
        val UNDEFINED = Size2(width = Dimension.Undefined, height = Dimension.Undefined)
    }

    /**
     * Dimension equality makes this value-based: Pixels compares px, and Undefined is one object,
     * so any fully undefined size equals UNDEFINED.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false
        if (width != other.width) return false
        if (height != other.height) return false
        return true
    }

    /**
     * Combines the same two fields as equals, so equal sizes hash alike.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }
}
