/*
 * Request data for a bonus calculation over basket items: a pharmacy id, a city id and the list of
 * item records. With only the implicit constructor, the ids stay 0 and the list stays null until
 * the setters run.
 */
package com.renrevia.sklad.data.entity.basket;

import java.io.Serializable;
import java.util.List;

public class DataForBonusesBasket implements Serializable {

    private long pharmacyId;
    private long cityId;
    private List<ProductInfoForBonusesBasket> items;

    public long getCityId() {
        return cityId;
    }

    public List<ProductInfoForBonusesBasket> getItems() {
        return items;
    }

    public long getPharmacyId() {
        return pharmacyId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setItems(List<ProductInfoForBonusesBasket> items) {
        this.items = items;
    }

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }
}
