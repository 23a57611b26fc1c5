package com.renrevia.sklad.data.remote.dto.product;

import pj.c_2;

/**
 * Public fields with no accessors. All three stay null until assigned.
 */
public class ProductMediaDto {
    @c_2("format")
    public String format;

    @c_2("type")
    public String type;

    @c_2("url")
    public String url;
}
