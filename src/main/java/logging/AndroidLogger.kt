/*
 * Implements Logger by passing each call straight to the matching android.util.Log method (w, e, d
 * or i) and returning that method's Int result unchanged.
 */
package logging

import android.util.Log

class AndroidLogger : Logger {
    override fun warnWithThrowable(tag: String, msg: String, tr: Throwable): Int {
        return Log.w(tag, msg, tr)
    }

    override fun errorWithThrowable(tag: String, msg: String, tr: Throwable): Int {
        return Log.e(tag, msg, tr)
    }

    /**
     * Uses the Log.w overload that takes only a throwable, so no message text is logged.
     */
    override fun warnThrowable(tag: String, tr: Throwable): Int {
        return Log.w(tag, tr)
    }

    override fun warn(tag: String, msg: String): Int {
        return Log.w(tag, msg)
    }

    override fun error(tag: String, msg: String): Int {
        return Log.e(tag, msg)
    }

    override fun debug(tag: String, msg: String): Int {
        return Log.d(tag, msg)
    }

    override fun info(tag: String, msg: String): Int {
        return Log.i(tag, msg)
    }
}
