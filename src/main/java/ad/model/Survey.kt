/*
 * Read-only survey strings; clone() returns an equal field-for-field copy().
 */
package ad.model

data class Survey(
        val content: String?,
        val type: String?
): Cloneable {
    public override fun clone(): Survey {
        return this.copy();
    }
    companion object
}
