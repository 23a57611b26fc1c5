/*
 * Holds a JavaScript resource as read-only nullable strings; clone() is a plain copy().
 */
package ad.model

data class JavaScriptResource(
        val content: String?,
        val apiFrameworkval: String?,
        val browserOptional: String?
): Cloneable {
    public override fun clone(): JavaScriptResource {
        return this.copy();
    }
    companion object
}
