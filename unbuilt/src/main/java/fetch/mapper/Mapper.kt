package fetch.mapper

import request.n_2

/**
 * Returning null means this mapper does not apply, so the caller can try another one.
 */
interface Mapper<in T : Any, out V : Any> {

    /** Maps [input] to another type, or returns null when it does not apply. */
    fun map(input: T, options: n_2): V?

}
