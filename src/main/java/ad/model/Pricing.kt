package ad.model

data class Pricing(
        val content: String?,
        val model: String?,
        val currency: String?
):Cloneable{
    /**
     * Only read-only string fields here, so a plain copy() is already independent.
     */
    public override fun clone(): Pricing {
        return this.copy();  // 참조 타입은 nullable필드에 대해 copy하진 않음.
    }
    companion object
}
