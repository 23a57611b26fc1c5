package sizing

/**
 * Is this [Size2] undefined.
 */
val Size2.isUndefined: Boolean
    get() = this == Size2.UNDEFINED
