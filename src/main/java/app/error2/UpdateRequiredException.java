/*
 * Signals through the IOException path that the app must be updated, and carries one download link
 * for each app store. The six links are set once in the constructor and read back through getters;
 * this code does not choose which one is used, so the catcher decides.
 */
package app.error2;

import java.io.IOException;

/**
 * The server no longer supports this app version (HTTP 572); carries where to get the new one.
 */
public class UpdateRequiredException extends IOException {

    /**
     * Each link is stored as passed with no check, so a null or empty string reaches its getter
     * unchanged; the constructor takes the links in the same order as these fields.
     */
    private final String googlePlayLinkToNewAppVersion;
    private final String appGalleryLinkToNewAppVersion;
    private final String ruStoreLinkToNewAppVersion;
    private final String galaxyStoreLinkToNewAppVersion;
    private final String getAppsLinkToNewAppVersion;
    private final String nashStoreLinkToNewAppVersion;

    /**
     * Calls the no-argument IOException constructor, so getMessage() returns null and a handler
     * has to read the links rather than a message.
     */
    public UpdateRequiredException(String googlePlayLinkToNewAppVersion, String appGalleryLinkToNewAppVersion,
                                   String ruStoreLinkToNewAppVersion, String galaxyStoreLinkToNewAppVersion,
                                   String getAppsLinkToNewAppVersion, String nashStoreLinkToNewAppVersion) {
        this.googlePlayLinkToNewAppVersion = googlePlayLinkToNewAppVersion;
        this.appGalleryLinkToNewAppVersion = appGalleryLinkToNewAppVersion;
        this.ruStoreLinkToNewAppVersion = ruStoreLinkToNewAppVersion;
        this.galaxyStoreLinkToNewAppVersion = galaxyStoreLinkToNewAppVersion;
        this.getAppsLinkToNewAppVersion = getAppsLinkToNewAppVersion;
        this.nashStoreLinkToNewAppVersion = nashStoreLinkToNewAppVersion;
    }

    public String getGooglePlayLinkToNewAppVersion() {
        return googlePlayLinkToNewAppVersion;
    }

    public String getAppGalleryLinkToNewAppVersion() {
        return appGalleryLinkToNewAppVersion;
    }

    public String getRuStoreLinkToNewAppVersion() {
        return ruStoreLinkToNewAppVersion;
    }

    public String getGalaxyStoreLinkToNewAppVersion() {
        return galaxyStoreLinkToNewAppVersion;
    }

    public String getGetAppsLinkToNewAppVersion() {
        return getAppsLinkToNewAppVersion;
    }

    public String getNashStoreLinkToNewAppVersion() {
        return nashStoreLinkToNewAppVersion;
    }
}
