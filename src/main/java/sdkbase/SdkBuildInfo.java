package sdkbase;

/**
 * The ad SDK's build constants (the BuildConfig its build would generate), handed to ACRA as the
 * build-config class whose fields go into crash reports.
 */
public final class SdkBuildInfo {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "tech.belbedex.advertisingsdk";
    public static final String BUILD_TYPE = "release";
}
