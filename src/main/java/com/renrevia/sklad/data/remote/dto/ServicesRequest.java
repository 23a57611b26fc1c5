/*
 * Gson-serialized entry of the services list inside SetSubscribePeriodRequest, giving a period
 * identifier, name, whole-number price and count.
 */
package com.renrevia.sklad.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class ServicesRequest {

    /**
     * The field is periodId but the wire key is periodID, the same key PeriodDto uses; the
     * annotation, not the field name, decides what is sent.
     */
    @SerializedName("periodID")
    private Long periodId;

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private Integer price;

    @SerializedName("count")
    private Integer count;

    public Integer getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public Long getPeriodId() {
        return periodId;
    }

    public Integer getPrice() {
        return price;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriodId(Long periodId) {
        this.periodId = periodId;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }
}
