package com.renrevia.sklad.data.remote.dto.basket;

import pj.c_2;

/**
 * Wrapper around a single nested object. getBasketOfferedProductsIDsWithTitleDto returns null
 * until it is set, so check it before reading ids or title.
 */
public class BasketOfferedProductsDto {

    @c_2("basketOfferedProductsIDsWithTitle")
    private BasketOfferedProductsIDsWithTitleDto basketOfferedProductsIDsWithTitleDto;

    public BasketOfferedProductsIDsWithTitleDto getBasketOfferedProductsIDsWithTitleDto() {
        return basketOfferedProductsIDsWithTitleDto;
    }

    public void setBasketOfferedProductsIDsWithTitleDto(BasketOfferedProductsIDsWithTitleDto basketOfferedProductsIDsWithTitleDto) {
        this.basketOfferedProductsIDsWithTitleDto = basketOfferedProductsIDsWithTitleDto;
    }
}
