/*
 * One product property value from JSON: its id, its name, and under "typeID" the id of the
 * property type it belongs to.
 */
package com.renrevia.sklad.data.remote.dto.product_property;

import com.google.gson.annotations.SerializedName;

public class PropertyProductDto {
    @SerializedName("ID")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("typeID")
    private Long typeId;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getTypeId() {
        return typeId;
    }
}
