/*
 * Decides whether reports go out, given the senders and the exceptions each one raised.
 */
package reporting

import org.acra.sender.ReportSenderException as ReportException
import org.acra.sender.ReportSender

interface SenderFilter {
    fun shouldSendReports(
        senders: List<ReportSender>,
        senderExceptions: List<SenderException>
    ): Boolean

    /**
     * Pairs a sender with the exception it threw.
     */
    class SenderException(val sender: ReportSender, val exception: ReportException)
}
