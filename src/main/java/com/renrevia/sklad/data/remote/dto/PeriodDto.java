/*
 * Gson-mapped pair of a period identifier and a count, read and written through the JSON keys
 * periodID and count; both are boxed, so either stays null when its key is absent.
 */
package com.renrevia.sklad.data.remote.dto;

import com.google.gson.annotations.SerializedName;

public class PeriodDto {

    @SerializedName("periodID")
    private Long periodID;

    @SerializedName("count")
    private Integer count;

    public PeriodDto(Long periodID, Integer count) {
        this.periodID = periodID;
        this.count = count;
    }

    public PeriodDto() {
    }

    public Integer getCount() {
        return count;
    }

    public Long getPeriodID() {
        return periodID;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setPeriodID(Long periodID) {
        this.periodID = periodID;
    }
}
