package fetch.mapper

import coil.request.Options

/**
 * Returning null means this mapper does not apply, so the caller can try another one.
 */
interface Mapper<in T : Any, out V : Any> {

    /** Maps [input] to another type, or returns null when it does not apply. */
    fun map(input: T, options: Options): V?

}
