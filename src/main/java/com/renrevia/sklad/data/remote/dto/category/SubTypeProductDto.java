/*
 * A product sub type as read from JSON: a boxed id under "ID" and a name.
 */
package com.renrevia.sklad.data.remote.dto.category;

import com.google.gson.annotations.SerializedName;

public class SubTypeProductDto {
    @SerializedName("ID")
    private Long id;

    @SerializedName("name")
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
