package com.renrevia.sklad.data.entity.filter;

import java.io.Serializable;

/**
 * One value of a filter attribute, e.g. one brand. Values with the same id are equal, so a list
 * of selected values can be checked with contains.
 */
public class FilterAttributeValue implements Serializable {
    private long id;
    private String name;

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

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FilterAttributeValue)) return false;
        return id == ((FilterAttributeValue) other).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
