/*
 * The lowest and highest price from JSON, as boxed Floats, so either is null when its key is
 * absent.
 */
package com.renrevia.sklad.data.remote.dto.filter;

import com.google.gson.annotations.SerializedName;

public class MinMaxPriceDto {
    @SerializedName("min")
    private Float min;

    @SerializedName("max")
    private Float max;

    public Float getMin() {
        return min;
    }

    public Float getMax() {
        return max;
    }
}
