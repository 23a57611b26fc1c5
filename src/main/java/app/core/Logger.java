/*
 * Logging contract: errors and warnings carry a throwable, while info and debug carry only text.
 */
package app.core;

public interface Logger {

    void logError(String tag, Throwable throwable);
    
    void logInfo(String tag);

	void logWarning(String tag, Throwable throwable);

	void logDebug(String s);
}
