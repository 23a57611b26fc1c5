/*
 * Gson-mapped pair of string lists read from the subscribe and unsubscribe JSON keys.
 */
package com.renrevia.sklad.data.remote.dto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SubscriptionsInfoDto {
    @SerializedName("subscribe")
    private List<String> subscribe;
    @SerializedName("unsubscribe")
    private List<String> unsubscribe;

    /**
     * The empty constructor leaves both lists null rather than empty, so a missing key yields null
     * from its getter.
     */
    public SubscriptionsInfoDto() {

    }

    public List<String> getSubscribe() {
        return subscribe;
    }

    public List<String> getUnsubscribe() {
        return unsubscribe;
    }

    public void setSubscribe(List<String> subscribe) {
        this.subscribe = subscribe;
    }

    public void setUnsubscribe(List<String> unsubscribe) {
        this.unsubscribe = unsubscribe;
    }
}
