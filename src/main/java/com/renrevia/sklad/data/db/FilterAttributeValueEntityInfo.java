/*
 * Describes the FilterAttributeValue entity to ObjectBox through one shared instance, which
 * carries its class, cursor factory and id getter and four Property entries whose numbers mirror
 * defineFilterAttributeValue in ObjectBoxModel. Its parentRelation ties each value to one
 * FilterAttribute through parentIdProperty. FilterAttributeEntityInfo reads that same property and
 * the same parent ToOne to build its values list, so renaming or renumbering parentId here changes
 * both sides.
 */
package com.renrevia.sklad.data.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.ToOne;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;

/**
 * Properties for entity "FilterAttributeValue".
 */
public final class FilterAttributeValueEntityInfo implements EntityInfo<FilterAttributeValue> {

    public static final Class<FilterAttributeValue> entityClass = FilterAttributeValue.class;

    public static final io.objectbox.internal.CursorFactory<FilterAttributeValue> cursorFactory = new FilterAttributeValueCursor.FilterAttributeValueCursorFactory();

    static final FilterAttributeValueIdGetter idGetter = new FilterAttributeValueIdGetter();

    /**
     * As in the other entity infos, instance comes before every field that passes it in, because
     * static initializers run from top to bottom.
     */
    public static final FilterAttributeValueEntityInfo instance = new FilterAttributeValueEntityInfo();

    public static final Property<FilterAttributeValue> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");

    /**
     * The second argument is the position in allProperties. The third matches the number given to
     * id for the same name in ObjectBoxModel; for serverId these are 1 and 4.
     */
    public static final Property<FilterAttributeValue> serverIdProperty = new Property<>(instance, 1, 4, long.class, "serverId");

    /**
     * Slot 2 and model number 2, the same number value has in defineFilterAttributeValue.
     */
    public static final Property<FilterAttributeValue> valueProperty = new Property<>(instance, 2, 2, String.class, "value");

    /**
     * Number 3, with target "FilterAttribute" and index 13 in the model; a FilterAttribute owns
     * all values whose parentId holds its id.
     */
    public static final Property<FilterAttributeValue> parentIdProperty = new Property<>(instance, 3, 3, long.class, "parentId", true);

    /**
     * Entries sit in the order of each Property's second argument, 0 to 3.
     */
    @SuppressWarnings("unchecked")
    public static final Property<FilterAttributeValue>[] allProperties = new Property[]{
            idProperty,
            serverIdProperty,
            valueProperty,
            parentIdProperty
    };

    public static final Property<FilterAttributeValue> primaryProperty = idProperty;

    /** To-one relation "parent" to target entity "FilterAttribute". */
    public static final RelationInfo<FilterAttributeValue, FilterAttribute> parentRelation =
        new RelationInfo<>(instance, FilterAttributeEntityInfo.instance, parentIdProperty,
            new ToOneGetter<FilterAttributeValue, FilterAttribute>() {
                @Override
                public ToOne<FilterAttribute> getToOne(FilterAttributeValue entity) {
                    // This is the same parent ToOne that FilterAttributeEntityInfo.valuesRelation
                    // uses as its reverse link.
                    return entity.parent;
                }
            });

    @Override
    public Property<FilterAttributeValue>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<FilterAttributeValue> getEntityClass() {
        return entityClass;
    }

    @Override
    public io.objectbox.internal.CursorFactory<FilterAttributeValue> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        // Must equal getEntityName and the name passed to bb.entity in ObjectBoxModel, so all three
        // change together.
        return "FilterAttributeValue";
    }

    @Override
    public int getEntityId() {
        // Must equal the number passed to eb.id in ObjectBoxModel.defineFilterAttributeValue, which is
        // 16.
        return 16;
    }

    @Override
    public String getEntityName() {
        return "FilterAttributeValue";
    }

    @Override
    public IdGetter<FilterAttributeValue> getIdGetter() {
        return idGetter;
    }

    static final class FilterAttributeValueIdGetter implements IdGetter<FilterAttributeValue> {
        @Override
        public long getId(FilterAttributeValue object) {
            // Reads the id field that backs idProperty, model number 1.
            return object.id;
        }
    }

}
