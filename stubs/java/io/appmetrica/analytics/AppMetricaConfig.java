// Stand-in for io.appmetrica.analytics.AppMetricaConfig (AppMetrica analytics SDK): the settings
// handed to the AppMetrica stand-in, made by the same builder as the real one.
package io.appmetrica.analytics;

public class AppMetricaConfig {
    public final String apiKey;
    public final Boolean locationTracking;

    private AppMetricaConfig(Builder builder) {
        this.apiKey = builder.apiKey;
        this.locationTracking = builder.locationTracking;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static class Builder {
        private final String apiKey;
        private Boolean locationTracking;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withLocationTracking(boolean enabled) {
            this.locationTracking = enabled;
            return this;
        }

        public AppMetricaConfig build() {
            return new AppMetricaConfig(this);
        }
    }
}
