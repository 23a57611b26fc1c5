/*
 * Stored value of a filter attribute, holding a server id and text, linked to its FilterAttribute
 * through parent.
 */
package com.renrevia.sklad.data.db;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

@Entity
public class FilterAttributeValue {
    transient BoxStore __boxStore;
    public long id;
    public long serverId;
    public String value;
    public ToOne<FilterAttribute> parent = new ToOne<>(this, FilterAttributeValueEntityInfo.parentRelation);

    public FilterAttributeValue() {
    }

    /**
     * Leaves parent unset; FilterAttributeValueCursor writes the parent's target id when the value
     * is put.
     */
    public FilterAttributeValue(long serverId, String value) {
        this.serverId = serverId;
        this.value = value;
    }
}
