package app.filter

import java.io.Serializable
import reporting.ReportingConfig

interface FilterProvider : Serializable {
    /**
     * Given the configuration for reporting and the filter type, return the filters of that type.
     *
     * @param reporting ReportingConfig
     * @param type Class<T>
     * @return List<T>
     */
    fun <T : Filter2?> findByType(reporting: ReportingConfig, type: Class<T?>): List<T?>?
}
