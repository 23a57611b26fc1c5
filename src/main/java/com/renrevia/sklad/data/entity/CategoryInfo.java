package com.renrevia.sklad.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A catalog category, sub type or product type. Two infos with the same id are equal, so a probe
 * holding only the id finds an entry in a list.
 */
public class CategoryInfo implements Serializable {
    private long id;
    private String name;
    private String slug;
    private String imageBase64;
    private List<CategoryInfo> subCategories;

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

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public List<CategoryInfo> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(List<CategoryInfo> subCategories) {
        this.subCategories = subCategories;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CategoryInfo)) return false;
        return id == ((CategoryInfo) other).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
