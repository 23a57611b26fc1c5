/*
 * One filter attribute value as read from JSON, together with the id and name of its attribute
 * type, taken from "typeID" and "typeName".
 */
package com.renrevia.sklad.data.remote.dto.filter;

import com.google.gson.annotations.SerializedName;

public class AttributeFilterDto {
    @SerializedName("ID")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("typeID")
    private Long typeId;

    @SerializedName("typeName")
    private String typeName;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
