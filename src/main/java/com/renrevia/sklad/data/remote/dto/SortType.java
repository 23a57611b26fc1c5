/*
 * Maps sort choices to server sort expressions and back.
 */
package com.renrevia.sklad.data.remote.dto;

import android.util.Log;

public enum SortType {
    NONE(""),
    /**
     * Expressions are comma-separated field paths, each prefixed with + or -; descending price
     * also reverses the order of the fields, not just their signs.
     */
    PRICE_ASC("+price.withCard,+price.withPeriod,+price.withoutCard"),
    PRICE_DESC("-price.withoutCard,-price.withPeriod,-price.withCard"),
    POPULARITY("-rating");

    private static final String TAG = SortType.class.getSimpleName();

    private final String mIdentifier;

    SortType(String identifier) {
        mIdentifier = identifier;
    }

    /**
     * Exact, case-sensitive linear match over values(): "-rating" gives POPULARITY, while
     * "rating", null or any unmatched string is logged and falls back to NONE instead of throwing.
     */
    public static SortType fromIdentifier(final String identifier) {
        if (identifier != null) {
            for (final SortType value : SortType.values()) {
                if (value.mIdentifier.equals(identifier)) {
                    return value;
                }
            }
        }
        Log.d(TAG, "Identifier " + identifier + " does not match any of the SortType values");
        return NONE;
    }

    public String getIdentifier() {
        return mIdentifier;
    }
}
