package com.renrevia.sklad.data.db;

import java.io.Serializable;

/**
 * The category a product list is filtered by. With isSubTypes the id is a sub type id, otherwise
 * a category id; the saved filters are keyed by the same pair.
 */
public class FilterKey implements Serializable {
    private final long id;
    private final String name;
    private final boolean isSubTypes;
    private String categoryName;

    public FilterKey(long id, String name, boolean isSubTypes) {
        this.id = id;
        this.name = name;
        this.isSubTypes = isSubTypes;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSubTypes() {
        return isSubTypes;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
