/*
 * Describes one product media item: its format, type and URL strings, bound by Gson to public
 * fields.
 */
package com.renrevia.sklad.data.remote.dto.product;

import com.google.gson.annotations.SerializedName;

public class ProductMediaDto {
    @SerializedName("format")
    public String format;

    @SerializedName("type")
    public String type;

    @SerializedName("url")
    public String url;
}
