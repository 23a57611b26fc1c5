/*
 * Gson reads the nested object under the "basketOfferedProductsIDsWithTitle" key into a
 * BasketOfferedProductsIDsWithTitleDto, and getBasketOfferedProductsIDsWithTitleDto returns null
 * when that key is absent.
 */
package com.renrevia.sklad.data.remote.dto.basket;

import com.google.gson.annotations.SerializedName;

public class BasketOfferedProductsDto {

    @SerializedName("basketOfferedProductsIDsWithTitle")
    private BasketOfferedProductsIDsWithTitleDto basketOfferedProductsIDsWithTitleDto;

    public BasketOfferedProductsIDsWithTitleDto getBasketOfferedProductsIDsWithTitleDto() {
        return basketOfferedProductsIDsWithTitleDto;
    }

    public void setBasketOfferedProductsIDsWithTitleDto(BasketOfferedProductsIDsWithTitleDto basketOfferedProductsIDsWithTitleDto) {
        this.basketOfferedProductsIDsWithTitleDto = basketOfferedProductsIDsWithTitleDto;
    }
}
