/*
 * Maps the JSON suggestion type string to a constant through @SerializedName, and each constant
 * carries a string resource id for its label.
 */
package com.renrevia.sklad.data.remote.dto.search;

import com.renrevia.sklad.R;

import com.google.gson.annotations.SerializedName;

public enum SuggestionType {

    @SerializedName("category")
    CATEGORY(R.string.category),

    /**
     * Shares R.string.category with CATEGORY, so category and subtype suggestions show the same
     * label.
     */
    @SerializedName("subtype")
    SUB_CATEGORY(R.string.category),

    @SerializedName("brand")
    BRAND(R.string.brand),

    @SerializedName("deystvuyushchee_veshchestvo")
    DEISTVUYUSHEE_VESHESTVO(R.string.active_substance);

    private final int nameTypeRes;

    SuggestionType(int nameTypeRes) {
        this.nameTypeRes = nameTypeRes;
    }

    public int getNameTypeRes() {
        return nameTypeRes;
    }
}
