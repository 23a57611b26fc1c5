/*
 * Request body carrying one promo code, serialized by Gson under the key "promoCode".
 */
package com.renrevia.sklad.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class ApplyPromoCodeRequest {
    @SerializedName("promoCode")
    private String promoCode;

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }
}
