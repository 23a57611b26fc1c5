/*
 * Holds a payment type's name and colour strings in public fields filled by Gson; being
 * Serializable, it can also go through Java serialization.
 */
package com.renrevia.sklad.data.remote.dto.order;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PaymentType implements Serializable {
    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "color")
    public String color;

    public PaymentType() {
    }
}
