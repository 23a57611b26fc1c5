/*
 * Pairs a tracking string with its event; clone() returns copy().
 */
package ad.model

data class Tracking(
        val content: String?,
        val event: String?
    ): Cloneable{
    public override fun clone(): Tracking {
        return this.copy();
    }
    companion object
}
