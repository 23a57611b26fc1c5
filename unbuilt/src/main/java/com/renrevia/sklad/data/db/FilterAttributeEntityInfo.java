package com.renrevia.sklad.data.db;

import io.objectbox.d_2;
import io.objectbox.i_2;
import io.objectbox.relation.ToOne;
import sl.b_2;
import sl.f_2;
import sl.g_2;
import wl.a_2;

import java.util.List;

/**
 * Properties for entity "FilterAttribute".
 */
public final class FilterAttributeEntityInfo implements d_2<FilterAttribute> {

    public static final Class<FilterAttribute> entityClass = FilterAttribute.class;

    public static final sl.a_2<FilterAttribute> cursorFactory = new FilterAttributeCursor.CursorFactory();

    static final FilterAttributeIdGetter idGetter = new FilterAttributeIdGetter();

    /**
     * Must precede the property fields, which read it while statics initialize in text order.
     */
    public static final FilterAttributeEntityInfo instance = new FilterAttributeEntityInfo();

    public static final i_2<FilterAttribute> idProperty = new i_2<>(instance, 0, 1, long.class, "id", true, "id");

    public static final i_2<FilterAttribute> attributeIdProperty = new i_2<>(instance, 1, 6, long.class, "attributeId");

    /**
     * The numbers skip: name sits at position 2 but carries 3 in the model, and attributeId
     * carries 6. Reusing or renumbering them breaks the match with ObjectBoxModel.
     */
    public static final i_2<FilterAttribute> nameProperty = new i_2<>(instance, 2, 3, String.class, "name");

    public static final i_2<FilterAttribute> parentIdProperty = new i_2<>(instance, 3, 5, long.class, "parentId", true);

    @SuppressWarnings("unchecked")
    public static final i_2<FilterAttribute>[] allProperties = new i_2[]{
            idProperty,
            attributeIdProperty,
            nameProperty,
            parentIdProperty
    };

    public static final i_2<FilterAttribute> primaryProperty = idProperty;

    /** To-one relation "parent" to target entity "CategoryFilters". */
    public static final a_2<FilterAttribute, CategoryFilters> parentRelation =
        new a_2<>(instance, CategoryFiltersEntityInfo.instance, parentIdProperty,
            new g_2<FilterAttribute, CategoryFilters>() {
                @Override
                public ToOne<CategoryFilters> H(FilterAttribute entity) {
                    return entity.parent;
                }
            });

    /** To-many relation "values" to target entity "FilterAttributeValue". */
    public static final a_2<FilterAttribute, FilterAttributeValue> valuesRelation =
        new a_2<>(instance, FilterAttributeValueEntityInfo.instance,
            new f_2<FilterAttribute, FilterAttributeValue>() {
                @Override
                public List<FilterAttributeValue> i(FilterAttribute entity) {
                    return entity.values;
                }
            }, FilterAttributeValueEntityInfo.parentIdProperty,
            new g_2<FilterAttributeValue, FilterAttribute>() {
                // Reuses FilterAttributeValue's parentId property and parent accessor. This list
                // and FilterAttributeValueEntityInfo.parentRelation therefore describe one link
                // from its two ends.
                @Override
                public ToOne<FilterAttribute> H(FilterAttributeValue entity) {
                    return entity.parent;
                }
            });

    @Override
    public i_2<FilterAttribute>[] D() {
        return allProperties;
    }

    @Override
    public Class<FilterAttribute> F() {
        return entityClass;
    }

    @Override
    public sl.a_2<FilterAttribute> N() {
        return cursorFactory;
    }

    @Override
    public String K() {
        // Kept identical to getEntityName and to the name given to bb.c in ObjectBoxModel.
        return "FilterAttribute";
    }

    @Override
    public int f0() {
        // Must equal the number passed to e in ObjectBoxModel.defineFilterAttribute, which is 17.
        return 17;
    }

    @Override
    public String getEntityName() {
        return "FilterAttribute";
    }

    @Override
    public b_2<FilterAttribute> k() {
        return idGetter;
    }

    static final class FilterAttributeIdGetter implements b_2<FilterAttribute> {
        @Override
        public long a(FilterAttribute object) {
            // A null object throws NullPointerException here.
            return object.id;
        }
    }

}
