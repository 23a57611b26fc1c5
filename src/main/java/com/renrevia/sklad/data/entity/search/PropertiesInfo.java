package com.renrevia.sklad.data.entity.search;

import com.renrevia.sklad.data.db.FilterKey;
import com.renrevia.sklad.data.entity.filter.FilterAttributeType;

/**
 * A search hit that is not a product: a category, a sub type, a brand or an active substance. A
 * category hit carries a filter key, a brand or substance hit a filter attribute type.
 */
public class PropertiesInfo implements Search {
    private long id;
    private String name;
    private String slug;
    private FilterKey category;
    private FilterAttributeType filterAttributeType;
    /**
     * String resource id of the hit's kind, -1 for none.
     */
    private int typeRes = -1;
    private Long typeId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public FilterKey getCategory() {
        return category;
    }

    public void setCategory(FilterKey category) {
        this.category = category;
    }

    public FilterAttributeType getFilterAttributeType() {
        return filterAttributeType;
    }

    public void setFilterAttributeType(FilterAttributeType filterAttributeType) {
        this.filterAttributeType = filterAttributeType;
    }

    public int getTypeRes() {
        return typeRes;
    }

    public void setTypeRes(int typeRes) {
        this.typeRes = typeRes;
    }

    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }
}
