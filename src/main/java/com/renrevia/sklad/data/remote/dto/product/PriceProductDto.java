/*
 * Holds three product prices read from the keys withCard, withPeriod and withoutCard. They are
 * Float wrappers, so a price missing from the JSON reads as null and must be checked before
 * unboxing to float.
 */
package com.renrevia.sklad.data.remote.dto.product;

import com.google.gson.annotations.SerializedName;

public class PriceProductDto {
    @SerializedName("withCard")
    private Float withCard;
    @SerializedName("withPeriod")
    private Float withPeriod;
    @SerializedName("withoutCard")
    private Float withoutCard;

    public Float getWithCard() {
        return withCard;
    }

    public Float getWithPeriod() {
        return withPeriod;
    }

    public Float getWithoutCard() {
        return withoutCard;
    }

    public void setWithCard(Float withCard) {
        this.withCard = withCard;
    }

    public void setWithPeriod(Float withPeriod) {
        this.withPeriod = withPeriod;
    }

    public void setWithoutCard(Float withoutCard) {
        this.withoutCard = withoutCard;
    }
}
