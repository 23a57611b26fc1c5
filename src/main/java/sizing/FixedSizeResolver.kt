/*
 * Returns the Size2 given at construction without suspending; two resolvers are equal when their
 * sizes are equal.
 */
package sizing

/**
 * A [SizeResolver] that returns [size].
 *
 */
class FixedSizeResolver(
    private val size: Size2,
) : SizeResolver {

    override suspend fun resolveSize() = size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FixedSizeResolver && size == other.size
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
