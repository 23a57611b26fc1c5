package sizing

/**
 * Computes the size of the target.
 */
interface SizeResolver {

    /**
     * Computes the size of the target.
     */
    suspend fun resolveSize(): Size2
}
