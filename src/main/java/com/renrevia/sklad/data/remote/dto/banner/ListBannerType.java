/*
 * Names banner lists by identifiers that include their own double quotes.
 */
package com.renrevia.sklad.data.remote.dto.banner;

public enum ListBannerType {
    /**
     * getIdentifier() for BRANDS returns "logo" with the quotes included, not logo.
     */
    BRANDS("\"logo\""),
    TOP("\"header\""),
    BOTTOM("\"bottom\""),
    STOCK("\"stock\""),
    ICONS("\"icons\"");

    private final String mIdentifier;

    ListBannerType(final String identifier) {
        mIdentifier = identifier;
    }

    public String getIdentifier() {
        return mIdentifier;
    }
}
