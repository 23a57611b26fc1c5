package fragmentnav

/**
 * Transform an object to another type based on the object's value.
 */
fun interface Transform<A, R> {

  /**
   * Called on every createFragment, so any reuse of results is the implementation's choice.
   */
  fun apply(input: A): R
}
