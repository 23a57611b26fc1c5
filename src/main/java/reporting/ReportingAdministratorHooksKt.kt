/*
 * Extension hooks on ACRA's ReportingAdministrator. Enablement is delegated to
 * FilterDefaults.isAccepted, and initialization checking does nothing. Each should-send hook
 * returns true, so none of them holds back a report, whatever activity, builder or crash data it
 * receives.
 */
package reporting

import android.content.Context
import org.acra.builder.LastActivityManager
import org.acra.builder.ReportBuilder
import org.acra.data.CrashReportData
import org.acra.config.CoreConfiguration as CoreConfig
import app.filter.FilterDefaults
import org.acra.config.ReportingAdministrator

internal fun ReportingAdministrator.isEnabledFor(config: CoreConfig): Boolean = FilterDefaults.isAccepted(this, config)

internal fun ReportingAdministrator.checkInitArguments(context: Context, config: CoreConfig) = Unit

internal fun ReportingAdministrator.shouldSendOnLastActivity(
    context: Context,
    config: CoreConfig,
    lastActivityManager: LastActivityManager
): Boolean = true

internal fun ReportingAdministrator.shouldSendWithBuilder(
    context: Context,
    config: CoreConfig,
    reportBuilder: ReportBuilder,
    crashReportData: CrashReportData?
): Boolean = true

internal fun ReportingAdministrator.shouldSendCrashData(
    context: Context,
    config: CoreConfig,
    crashReportData: CrashReportData
): Boolean = true

internal fun ReportingAdministrator.shouldSendReportBuilder(
    context: Context,
    config: CoreConfig,
    reportBuilder: ReportBuilder
): Boolean = true
