/*
 * An order status read from JSON: name, colour text and a nested description. Its fields match
 * StatusInfo, which holds a StatusDescription in place of StatusDescriptionDto.
 */
package com.renrevia.sklad.data.remote.dto.order;

import com.google.gson.annotations.SerializedName;

public class OrderStatusDto {
    @SerializedName("name")
    private String name;

    @SerializedName("color")
    private String color;

    @SerializedName("description")
    private StatusDescriptionDto description;

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public StatusDescriptionDto getDescription() {
        return description;
    }
}
