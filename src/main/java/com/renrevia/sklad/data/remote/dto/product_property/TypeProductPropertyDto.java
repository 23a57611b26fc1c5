/*
 * A product property type from JSON: id, name and a visible flag, a boxed Boolean that is null
 * when the key is absent.
 */
package com.renrevia.sklad.data.remote.dto.product_property;

import com.google.gson.annotations.SerializedName;

public class TypeProductPropertyDto {
    @SerializedName("ID")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("visible")
    private Boolean visible;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getVisible() {
        return visible;
    }
}
