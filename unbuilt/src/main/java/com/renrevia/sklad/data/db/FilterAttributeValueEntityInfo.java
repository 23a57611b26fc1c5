package com.renrevia.sklad.data.db;

import io.objectbox.d_2;
import io.objectbox.i_2;
import io.objectbox.relation.ToOne;
import sl.b_2;
import sl.g_2;
import wl.a_2;

/**
 * Properties for entity "FilterAttributeValue".
 */
public final class FilterAttributeValueEntityInfo implements d_2<FilterAttributeValue> {

    public static final Class<FilterAttributeValue> entityClass = FilterAttributeValue.class;

    public static final sl.a_2<FilterAttributeValue> cursorFactory = new FilterAttributeValueCursor.CursorFactory();

    static final FilterAttributeValueIdGetter idGetter = new FilterAttributeValueIdGetter();

    /**
     * Declared before the property fields. Statics initialize in text order, so moving this below
     * them would give each property a null instance.
     */
    public static final FilterAttributeValueEntityInfo instance = new FilterAttributeValueEntityInfo();

    public static final i_2<FilterAttributeValue> idProperty = new i_2<>(instance, 0, 1, long.class, "id", true, "id");

    /**
     * The second argument is the position in allProperties. The third matches the number given to
     * d for the same name in ObjectBoxModel; for serverId these are 1 and 4.
     */
    public static final i_2<FilterAttributeValue> serverIdProperty = new i_2<>(instance, 1, 4, long.class, "serverId");

    public static final i_2<FilterAttributeValue> valueProperty = new i_2<>(instance, 2, 2, String.class, "value");

    public static final i_2<FilterAttributeValue> parentIdProperty = new i_2<>(instance, 3, 3, long.class, "parentId", true);

    @SuppressWarnings("unchecked")
    public static final i_2<FilterAttributeValue>[] allProperties = new i_2[]{
            idProperty,
            serverIdProperty,
            valueProperty,
            parentIdProperty
    };

    public static final i_2<FilterAttributeValue> primaryProperty = idProperty;

    /** To-one relation "parent" to target entity "FilterAttribute". */
    public static final a_2<FilterAttributeValue, FilterAttribute> parentRelation =
        new a_2<>(instance, FilterAttributeEntityInfo.instance, parentIdProperty,
            new g_2<FilterAttributeValue, FilterAttribute>() {
                @Override
                public ToOne<FilterAttribute> H(FilterAttributeValue entity) {
                    return entity.parent;
                }
            });

    @Override
    public i_2<FilterAttributeValue>[] D() {
        return allProperties;
    }

    @Override
    public Class<FilterAttributeValue> F() {
        return entityClass;
    }

    @Override
    public sl.a_2<FilterAttributeValue> N() {
        return cursorFactory;
    }

    @Override
    public String K() {
        // Must equal getEntityName and the name passed to bb.c in ObjectBoxModel, so all three
        // change together.
        return "FilterAttributeValue";
    }

    @Override
    public int f0() {
        // Must equal the number passed to e in ObjectBoxModel.defineFilterAttributeValue, which is
        // 16.
        return 16;
    }

    @Override
    public String getEntityName() {
        return "FilterAttributeValue";
    }

    @Override
    public b_2<FilterAttributeValue> k() {
        return idGetter;
    }

    static final class FilterAttributeValueIdGetter implements b_2<FilterAttributeValue> {
        @Override
        public long a(FilterAttributeValue object) {
            return object.id;
        }
    }

}
