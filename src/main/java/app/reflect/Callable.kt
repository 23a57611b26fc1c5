/*
 * Describes an invocable element: its name, parameters, return type, type parameters, visibility
 * and modifier flags, and two ways to invoke it.
 */
package app.reflect

interface Callable<out R> : Annotated {
    val name: String
    val parameters: List<Any>
    val returnType: ReflectedType
    val typeParameters: List<Any>
    val visibility: Visibility?
    val isAbstract: Boolean
    val isFinal: Boolean
    val isOpen: Boolean
    val isSuspend: Boolean
    fun call(vararg args: Any?): R
    fun callBy(args: Map<Any, Any?>): R
}
