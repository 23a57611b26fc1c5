/*
 * A type description that carries annotations and adds no other members.
 */
package app.reflect

interface ReflectedType : Annotated {
}
