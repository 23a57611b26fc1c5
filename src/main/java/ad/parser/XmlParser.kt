package ad.parser

import ad.model.VastData
import error.ErrorCodeException
import java.io.IOException
import java.io.StringReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import vmap.AdBreak
import vmap.AdSource
import vmap.VastResponse
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import vast.xml.XmlHelper

/**
 * XML parser, which detects XML type automatically and performs all the job
 */
class XmlParser {
    /**
     * The same pull parser is shared by root detection and by both sub-parsers below.
     */
    private val parser: XmlPullParser = XmlHelper.createParser()
    private val talreDex: ResponseParser<VastData> = TalreDex(parser)
    private val vmapParser: ResponseParser<VastResponse> = VmapParser(parser, talreDex)
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Parses XML string to [VastResponse] object passed to [ParseCallback.onSuccess].
     * If the root tag is neither VMAP nor VAST, `null` is passed to [ParseCallback.onSuccess].
     * If any error occurs during parsing process it is reported to the callback:
     * [ParseCallback.onError].
     *
     * @param [xml] the complete xml document string to parse
     * @param [callback] callback to get result or parsing error
     */
    fun parse(xml: String, callback: ParseCallback<VastResponse?>) {
        // Parsing runs on the Default dispatcher. Only the three caught exception types reach
        // onError; any other exception ends the coroutine without calling either method.
        scope.launch {
            try {
                val response = synchronized(parser) { detectAndParse(xml) }
                // Callbacks are always delivered on the Main dispatcher.
                withContext(Dispatchers.Main) { callback.onSuccess(response) }
            } catch (e: ErrorCodeException) {
                withContext(Dispatchers.Main) { callback.onError(e.code, e.message, e) }
            } catch (e: IOException) {
                // IO and pull-parser failures share code 901, while ErrorCodeException supplies
                // its own code.
                withContext(Dispatchers.Main) { callback.onError(901, e.message, e) }
            } catch (e: XmlPullParserException) {
                withContext(Dispatchers.Main) { callback.onError(901, e.message, e) }
            }
        }
    }

    // Test parser to get the xml root tag and decide which parser
    // to use. If unknown spec, returns null.
    private fun detectAndParse(xml: String): VastResponse? {
        parser.setInput(StringReader(xml))
        var type = parser.eventType
        while (type != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.START_TAG) {
                // Tag names are compared as literal strings, so the root must be spelled exactly
                // "vmap:VMAP" or "VAST".
                when (parser.name) {
                    "vmap:VMAP" -> return vmapParser.parse(xml)
                    "VAST" -> return convertVast(talreDex.parse(xml))
                    else -> XmlHelper.skipElement(parser)
                }
            }
            type = parser.next()
        }
        // Reached for an empty document or an unrecognised root, whose subtree was skipped;
        // onSuccess then receives null.
        return null
    }

    // Wraps vast response to response object
    private fun convertVast(vast: VastData): VastResponse {
        // A lone VAST document becomes one AdBreak holding one AdSource, marked version "1.0".
        val response = VastResponse()
        val vastBreak = AdBreak()
        val source = AdSource()
        source.setVast(vast)
        vastBreak.addAdSource(source)
        response.setAdBreaks(listOf(vastBreak))
        response.setVersion("1.0")
        return response
    }

    interface ParseCallback<T> {
        /**
         * Called when parsing completes successfully passing result object to it
         *
         * @param [result] the result of parsing process
         */
        fun onSuccess(result: T)

        /**
         * Called if an error occurred during the parsing. Passes [code] the error code,
         * [message] the error message and [cause] if any exception occurred during the parsing.
         * If an error occurs, [onSuccess] is not called.
         *
         * @param [code] the error code
         * @param [message] the error message
         * @param [cause] the cause if parsing process failed because of exception
         */
        fun onError(code: Int, message: String?, cause: Throwable?)
    }
}
