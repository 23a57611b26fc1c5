/*
 * Holds one usage-analytics payload, which Gson serialises under the @SerializedName keys, with
 * time sent as timestamp. equals and hashCode give it value equality over all five fields.
 */
package analytics.request

import app.remoteconfig.RemoteConfigDTO as RemoteConfigDto
import com.google.gson.annotations.SerializedName

internal class UsageAnalyticsPostRequest(
    @SerializedName("bundleId")
    private val bundleId: String?,
    @SerializedName("timestamp")
    private val time: String,
    @SerializedName("sdkVersion")
    private val sdkVersion: String,
    @SerializedName("sdkName")
    private val sdkName: String,
    @SerializedName("config")
    private val config: RemoteConfigDto,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is UsageAnalyticsPostRequest) {
            return false
        }

        if (bundleId != other.bundleId) {
            return false
        }

        if (time != other.time) {
            return false
        }

        if (sdkVersion != other.sdkVersion) {
            return false
        }

        if (sdkName != other.sdkName) {
            return false
        }

        if (config != other.config) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // bundleId may be null, and Kotlin's hashCode on a nullable receiver returns 0 for null,
        // so a missing bundle id hashes without throwing. Each further field is folded in with the
        // multiplier 31, covering the same fields equals compares.
        var result = bundleId.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + sdkVersion.hashCode()
        result = 31 * result + sdkName.hashCode()
        result = 31 * result + config.hashCode()
        return result
    }

    override fun toString(): String {
        return "UsageAnalyticsPostRequest(" +
            "bundleId=$bundleId, " +
            "time=$time, " +
            "sdkVersion=$sdkVersion, " +
            "sdkName=$sdkName, " +
            "config=$config" +
            ")"
    }
}
