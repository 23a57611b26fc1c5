/*
 * Describes the FilterAttribute entity to ObjectBox through one shared instance that holds its
 * class, cursor factory and id getter, plus one Property per stored field, each pointing back at
 * that instance. The relation infos link each FilterAttribute to a parent CategoryFilters through
 * parentId, and to its FilterAttributeValue children through the children's own parentId. The
 * numbers and names here agree with defineFilterAttribute in ObjectBoxModel, which builds the
 * model bytes the store is opened with.
 */
package com.renrevia.sklad.data.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.relation.ToOne;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * Properties for entity "FilterAttribute".
 */
public final class FilterAttributeEntityInfo implements EntityInfo<FilterAttribute> {

    public static final Class<FilterAttribute> entityClass = FilterAttribute.class;

    public static final io.objectbox.internal.CursorFactory<FilterAttribute> cursorFactory = new FilterAttributeCursor.FilterAttributeCursorFactory();

    static final FilterAttributeIdGetter idGetter = new FilterAttributeIdGetter();

    /**
     * Static fields initialize in textual order, so instance must come before the properties and
     * relations that take it; placed below them, they would receive null.
     */
    public static final FilterAttributeEntityInfo instance = new FilterAttributeEntityInfo();

    public static final Property<FilterAttribute> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");

    /**
     * Slot 1 in allProperties and number 6 from defineFilterAttribute, which is also that entity's
     * lastPropertyId.
     */
    public static final Property<FilterAttribute> attributeIdProperty = new Property<>(instance, 1, 6, long.class, "attributeId");

    public static final Property<FilterAttribute> nameProperty = new Property<>(instance, 2, 3, String.class, "name");

    /**
     * Holds the id of the parent CategoryFilters; the model defines it with target
     * "CategoryFilters" and index 14.
     */
    public static final Property<FilterAttribute> parentIdProperty = new Property<>(instance, 3, 5, long.class, "parentId", true);

    /**
     * Order follows the second argument of each Property, 0 through 3.
     */
    @SuppressWarnings("unchecked")
    public static final Property<FilterAttribute>[] allProperties = new Property[]{
            idProperty,
            attributeIdProperty,
            nameProperty,
            parentIdProperty
    };

    public static final Property<FilterAttribute> primaryProperty = idProperty;

    /** To-one relation "parent" to target entity "CategoryFilters". */
    public static final RelationInfo<FilterAttribute, CategoryFilters> parentRelation =
        new RelationInfo<>(instance, CategoryFiltersEntityInfo.info, parentIdProperty,
            new ToOneGetter<FilterAttribute, CategoryFilters>() {
                @Override
                public ToOne<CategoryFilters> getToOne(FilterAttribute entity) {
                    // The relation works through the entity's own parent ToOne, which is backed by
                    // parentIdProperty above.
                    return entity.parent;
                }
            });

    /** To-many relation "values" to target entity "FilterAttributeValue". */
    public static final RelationInfo<FilterAttribute, FilterAttributeValue> valuesRelation =
        new RelationInfo<>(instance, FilterAttributeValueEntityInfo.instance,
            new ToManyGetter<FilterAttribute, FilterAttributeValue>() {
                @Override
                public List<FilterAttributeValue> getToMany(FilterAttribute entity) {
                    // The list is tied to FilterAttributeValueEntityInfo.parentIdProperty and that
                    // entity's parent ToOne, so it holds the values whose parentId equals this
                    // entity's id; no standalone relation is involved, matching
                    // bb.lastRelationId(0, 0L) in ObjectBoxModel.
                    return entity.values;
                }
            }, FilterAttributeValueEntityInfo.parentIdProperty,
            new ToOneGetter<FilterAttributeValue, FilterAttribute>() {
                @Override
                public ToOne<FilterAttribute> getToOne(FilterAttributeValue entity) {
                    return entity.parent;
                }
            });

    @Override
    public Property<FilterAttribute>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<FilterAttribute> getEntityClass() {
        return entityClass;
    }

    @Override
    public io.objectbox.internal.CursorFactory<FilterAttribute> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        // Kept identical to getEntityName and to the name given to bb.entity in ObjectBoxModel.
        return "FilterAttribute";
    }

    @Override
    public int getEntityId() {
        // Must equal the number passed to eb.id in ObjectBoxModel.defineFilterAttribute, which is 17.
        return 17;
    }

    @Override
    public String getEntityName() {
        return "FilterAttribute";
    }

    @Override
    public IdGetter<FilterAttribute> getIdGetter() {
        return idGetter;
    }

    static final class FilterAttributeIdGetter implements IdGetter<FilterAttribute> {
        @Override
        public long getId(FilterAttribute object) {
            // The id field is the value behind idProperty, which is number 1 in the model.
            return object.id;
        }
    }

}
