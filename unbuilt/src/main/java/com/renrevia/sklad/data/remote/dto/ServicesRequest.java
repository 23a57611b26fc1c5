package com.renrevia.sklad.data.remote.dto;

import pj.c_2;

/**
 * One service line inside SetSubscribePeriodRequest. The field periodId is keyed "periodID", and
 * the key keeps its own casing whatever the Java name.
 */
public class ServicesRequest {

    @c_2("periodID")
    private Long periodId;

    @c_2("name")
    private String name;

    @c_2("price")
    private Integer price;

    @c_2("count")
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
