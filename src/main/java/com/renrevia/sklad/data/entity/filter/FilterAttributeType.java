package com.renrevia.sklad.data.entity.filter;

import java.io.Serializable;
import java.util.List;

/**
 * A filter attribute (brand, active substance, ...) with its values. Types with the same id are
 * equal, so a probe holding only the id finds an entry in a list.
 */
public class FilterAttributeType implements Serializable {
    private long id;
    private String name;
    private List<FilterAttributeValue> filterAttributeValues;
    private boolean isClickable = true;

    public FilterAttributeType() {
    }

    public FilterAttributeType(long id) {
        this.id = id;
    }

    public FilterAttributeType(long id, List<FilterAttributeValue> filterAttributeValues) {
        this.id = id;
        this.filterAttributeValues = filterAttributeValues;
    }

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

    public List<FilterAttributeValue> getFilterAttributeValues() {
        return filterAttributeValues;
    }

    public void setFilterAttributeValues(List<FilterAttributeValue> filterAttributeValues) {
        this.filterAttributeValues = filterAttributeValues;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    /**
     * The value ids joined with commas, e.g. "12,15"; "" without values.
     */
    public String getJoinIds() {
        StringBuilder ids = new StringBuilder();
        if (filterAttributeValues != null) {
            for (FilterAttributeValue value : filterAttributeValues) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(value.getId());
            }
        }
        return ids.toString();
    }

    /**
     * True when getJoinIds holds more than one id.
     */
    public boolean isMultipleIds() {
        return filterAttributeValues != null && filterAttributeValues.size() > 1;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FilterAttributeType)) return false;
        return id == ((FilterAttributeType) other).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
