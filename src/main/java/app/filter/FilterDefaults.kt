package app.filter

import org.acra.config.CoreConfiguration
import org.acra.config.ReportingAdministrator

/**
 * Whether a reporting administrator takes part for a configuration: as with ACRA's own plugins,
 * the administrator says so itself.
 */
object FilterDefaults {
    fun isAccepted(administrator: ReportingAdministrator, config: CoreConfiguration): Boolean =
        administrator.enabled(config)
}
