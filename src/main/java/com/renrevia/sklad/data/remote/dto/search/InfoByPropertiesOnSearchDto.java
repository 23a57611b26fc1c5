/*
 * A non-product search hit as read from JSON: id, name, slug, its kind and a typeID.
 * PropertiesInfo has matching id, name, slug and typeId fields.
 */
package com.renrevia.sklad.data.remote.dto.search;

import com.google.gson.annotations.SerializedName;

public class InfoByPropertiesOnSearchDto {
    @SerializedName("ID")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("slug")
    private String slug;

    /**
     * Gson maps the JSON text to a SuggestionType constant; an unknown value gives null.
     */
    @SerializedName("type")
    private SuggestionType type;

    @SerializedName("typeID")
    private Long typeID;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public SuggestionType getType() {
        return type;
    }

    public Long getTypeID() {
        return typeID;
    }
}
