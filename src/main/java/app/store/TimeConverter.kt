package app.store

/**
 * Утилита для преобразования времени между миллисекундами и секундами
 */
object TimeConverter {

    /**
     * Преобразование миллисекунд в секунды
     */
    fun toSeconds(millis: Long): Long {
        if (millis == 0L) {
            return 0L
        }
        // Integer division truncates toward zero, so 1999 gives 1 and -1999 gives -1.
        return millis / 1000
    }

    /**
     * Преобразование секунд в миллисекунды
     */
    fun toMillis(seconds: Long): Long {
        // Long overflow wraps silently for very large inputs.
        return seconds * 1000
    }

    /**
     * Преобразование null в 0
     */
    fun toMillisOrZero(millis: Long?): Long {
        return millis ?: 0L
    }

}
