package com.renrevia.sklad.data.remote.dto.search;

import com.renrevia.sklad.R;

import pj.c_2;

public enum SuggestionType {

    /**
     * CATEGORY and SUB_CATEGORY share R.string.category, so both show the same label. Only their
     * annotation strings, "category" and "subtype", tell them apart.
     */
    @c_2("category")
    CATEGORY(R.string.category),

    @c_2("subtype")
    SUB_CATEGORY(R.string.category),

    @c_2("brand")
    BRAND(R.string.brand),

    @c_2("deystvuyushchee_veshchestvo")
    DEISTVUYUSHEE_VESHESTVO(R.string.active_substance);

    /**
     * Holds a string resource id, not text.
     */
    private final int nameTypeRes;

    SuggestionType(int nameTypeRes) {
        this.nameTypeRes = nameTypeRes;
    }

    public int getNameTypeRes() {
        return nameTypeRes;
    }
}
