/*
 * Gson-bound triple of pharmacy id, product id and count, each boxed, so any of them may be null.
 */
package com.renrevia.sklad.data.remote.dto.pharmacy;

import com.google.gson.annotations.SerializedName;

public class StockProductInPharmacyDto {

    @SerializedName("pharmacyID")
    private Long pharmacyID;
    @SerializedName("productID")
    private Long productID;
    @SerializedName("count")
    private Integer count;

    /**
     * This is the only declared constructor, so Java adds no no-argument one. Code building an
     * instance directly must pass all three values, and nothing here checks them.
     */
    public StockProductInPharmacyDto(Long pharmacyID, Long productID, Integer count) {
        this.pharmacyID = pharmacyID;
        this.productID = productID;
        this.count = count;
    }

    public Integer getCount() {
        return count;
    }

    public Long getPharmacyID() {
        return pharmacyID;
    }

    public Long getProductID() {
        return productID;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setPharmacyID(Long pharmacyID) {
        this.pharmacyID = pharmacyID;
    }

    public void setProductID(Long productID) {
        this.productID = productID;
    }
}
