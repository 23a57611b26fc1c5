/*
 * Declares a filter type whose default enabled check always returns true.
 */
package app.filter

import reporting.ReportingConfig

interface Filter2 {
    fun enabled(config: ReportingConfig): Boolean = true
}
