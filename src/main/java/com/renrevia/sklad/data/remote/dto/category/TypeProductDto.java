/*
 * A product type as read from JSON: id, name and an icon string; the boxed id stays null when "ID"
 * is missing.
 */
package com.renrevia.sklad.data.remote.dto.category;

import com.google.gson.annotations.SerializedName;

public class TypeProductDto {
    @SerializedName("ID")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private String icon;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
