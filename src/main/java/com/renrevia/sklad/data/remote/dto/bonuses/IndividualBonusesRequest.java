/*
 * Gson writes this request body as JSON with the keys "cityID", "items" and "pharmacyID". The
 * caller fills it through the setters with a city id, a pharmacy id and the basket items. Nothing
 * here checks that the fields are set before the object is sent.
 */
package com.renrevia.sklad.data.remote.dto.bonuses;

import com.renrevia.sklad.data.entity.basket.ProductInfoForBonusesBasket;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class IndividualBonusesRequest {

    @SerializedName("cityID")
    private Long cityId;
    /**
     * Each element is a ProductInfoForBonusesBasket from the entity package and is serialized
     * field by field under "items".
     */
    @SerializedName("items")
    private List<ProductInfoForBonusesBasket>items;
    @SerializedName("pharmacyID")
    private Long pharmacyId;


    public Long getCityId() {
        return cityId;
    }

    public List<ProductInfoForBonusesBasket> getItems() {
        return items;
    }

    public Long getPharmacyId() {
        return pharmacyId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setItems(List<ProductInfoForBonusesBasket> items) {
        this.items = items;
    }

    public void setPharmacyId(Long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }
}
