package com.renrevia.sklad.data.remote.dto.banner;

import pj.c_2;

/**
 * Each key is the constant name in lower case, except PROFILE, whose key is "profile_screen".
 */
public enum TargetType {
    @c_2("product")
    PRODUCT,

    @c_2("category")
    CATEGORY,

    @c_2("page")
    PAGE,

    @c_2("stock")
    STOCK,

    @c_2("catalog")
    CATALOG,

    @c_2("address")
    ADDRESS,

    @c_2("discount")
    DISCOUNT,

    @c_2("news")
    NEWS,

    @c_2("profile_screen")
    PROFILE,

    @c_2("search")
    SEARCH,

    @c_2("brands")
    BRANDS,

    @c_2("manufacturer")
    MANUFACTURER
}
