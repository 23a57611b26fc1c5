/*
 * Stored filter attribute with a name and attribute id, owning a list of FilterAttributeValue
 * objects and pointing back to the CategoryFilters it belongs to.
 */
package com.renrevia.sklad.data.db;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

@Entity
public class FilterAttribute {
    /**
     * Set by FilterAttributeCursor on put; transient, so Java serialisation skips it.
     */
    transient BoxStore __boxStore;
    public long id;
    public String name;
    public long attributeId;
    public ToMany<FilterAttributeValue> values = new ToMany<>(this, FilterAttributeEntityInfo.valuesRelation);
    public ToOne<CategoryFilters> parent = new ToOne<>(this, FilterAttributeEntityInfo.parentRelation);

    public FilterAttribute() {
    }

    public FilterAttribute(long attributeId, String name) {
        this.name = name;
        this.attributeId = attributeId;
    }
}
