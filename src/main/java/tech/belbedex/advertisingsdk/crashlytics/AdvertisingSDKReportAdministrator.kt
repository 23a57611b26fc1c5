/*
 * Lets ACRA collect a report only when the exception's printed stack trace, which includes its
 * causes, contains the SDK package name. A report with no exception is dropped, because null ==
 * true evaluates to false.
 */
package tech.belbedex.advertisingsdk.crashlytics

import android.content.Context
import java.io.PrintWriter
import java.io.StringWriter
import org.acra.builder.ReportBuilder
import org.acra.config.CoreConfiguration
import org.acra.config.ReportingAdministrator

internal class AdvertisingSDKReportAdministrator : ReportingAdministrator {
    // Only collects reports whose stack trace mentions the SDK's package
    override fun shouldStartCollecting(
        context: Context,
        config: CoreConfiguration,
        reportBuilder: ReportBuilder
    ): Boolean {
        return reportBuilder.exception?.let {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            it.printStackTrace(pw)
            val strack = sw.toString()
            strack.contains("tech.belbedex.advertisingsdk")
        } == true
    }
}
