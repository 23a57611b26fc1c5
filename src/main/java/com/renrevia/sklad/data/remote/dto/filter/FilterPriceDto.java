/*
 * Gson DTO that groups three MinMaxPriceDto ranges under the JSON keys "withCard", "withPeriod"
 * and "withoutCard".
 */
package com.renrevia.sklad.data.remote.dto.filter;

import com.google.gson.annotations.SerializedName;

public class FilterPriceDto {

    /**
     * Each range is set on its own, so any one of them can be null while the others are filled.
     */
    @SerializedName("withCard")
    private MinMaxPriceDto withCard;

    @SerializedName("withPeriod")
    private MinMaxPriceDto withPeriod;

    @SerializedName("withoutCard")
    private MinMaxPriceDto withoutCard;

    public MinMaxPriceDto getWithCard() {
        return withCard;
    }

    public MinMaxPriceDto getWithPeriod() {
        return withPeriod;
    }

    public MinMaxPriceDto getWithoutCard() {
        return withoutCard;
    }

    public void setWithCard(MinMaxPriceDto withCard) {
        this.withCard = withCard;
    }

    public void setWithPeriod(MinMaxPriceDto withPeriod) {
        this.withPeriod = withPeriod;
    }

    public void setWithoutCard(MinMaxPriceDto withoutCard) {
        this.withoutCard = withoutCard;
    }
}
