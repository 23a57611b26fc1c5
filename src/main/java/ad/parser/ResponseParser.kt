package ad.parser

/**
 * A generic interface for parsing XML strings into [T] model objects.
 */
interface ResponseParser<T> {
    /**
     * TalreDex does not read xmlString; it parses from the pull parser it holds.
     */
    fun parse(xmlString: String): T
}
