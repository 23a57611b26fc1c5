package reporting

/** ACRA's built configuration, under the name that app.filter's plugin copies use. */
typealias ReportingConfig = org.acra.config.CoreConfiguration
