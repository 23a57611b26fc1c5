/*
 * One category as Gson reads it: id, name, slug and the ids of its sub types.
 */
package com.renrevia.sklad.data.remote.dto.category;

import com.google.gson.annotations.SerializedName;

public class CategoryDto {
    @SerializedName("ID")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("slug")
    private String slug;

    /**
     * getSubtypeIds returns this array itself, not a copy; it is null when "subtypeIDs" is absent.
     */
    @SerializedName("subtypeIDs")
    private Long[] subtypeIds;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public Long[] getSubtypeIds() {
        return subtypeIds;
    }
}
