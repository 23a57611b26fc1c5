/*
 * Sends SDK log messages to android.util.Log behind one shared, mutable level. Each method
 * compares that level with its own severity by enum order and returns early when the level is
 * higher.
 */
package logging2

import android.util.Log

object Logger{

    enum class LogLevel(val value: Int) {
        VERBOSE(1), DEBUG(2), INFO(3), WARNING(4), ERROR(5);

    }

    @JvmStatic
    fun logError(tag:String = "SAAdvertisingSDK",msg:String){
        // ERROR is the highest level, so this check never returns and error calls always print.
        if (level > LogLevel.ERROR) return
        Log.e(tag,msg)
    }
    @JvmStatic
    fun logWarning(tag:String = "SAAdvertisingSDK",msg:String, e: Throwable? = null){
        if (level > LogLevel.WARNING) return
        Log.w(tag, msg, e)
    }
    @JvmStatic
    fun logErrorWithCause(tag:String = "SAAdvertisingSDK",msg:String, tr: Throwable){
        if (level > LogLevel.ERROR) return
        Log.e(tag, msg, tr)
    }

    @JvmStatic
    fun logInfo(tag:String = "SAAdvertisingSDK", msg:String){
        if (level > LogLevel.INFO) return
        Log.i(tag, msg)
    }

    @JvmStatic
    fun logDebug(tag:String = "SAAdvertisingSDK", msg:String){
        if (level > LogLevel.DEBUG) return
        Log.d(tag, msg)
    }

    @JvmStatic
    fun logThrowable(tag:String = "SAAdvertisingSDK",tr:Throwable){
        if (level > LogLevel.ERROR) return
        // Uses the cause's message, then a fixed text, when the throwable has no message.
        val message = tr.message ?: tr.cause?.message ?: "Something went wrong"
        Log.e(tag,message, tr)
    }

    /**
     * Starts at ERROR, so by default warning, info and debug calls are dropped.
     */
    private var level = LogLevel.ERROR

    fun setLogLevel(logLevel: LogLevel){
        Log.i("SAAdvertisingSDK", "Changing logging level from :$level. To:$logLevel")
        level = logLevel
    }
}
