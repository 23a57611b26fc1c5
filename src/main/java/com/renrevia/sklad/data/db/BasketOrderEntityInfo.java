/*
 * Describes the BasketOrder entity to ObjectBox: its store name, numeric entity id, the two stored
 * properties, the cursor factory that builds BasketOrderCursor instances and the getter that reads
 * an order's id. The static fields are initialised top to bottom, so info exists before any
 * Property or RelationInfo is built against it. The products relation ties this class to
 * BasketProductEntityInfo, reusing that class's parentId column and parent to-one, so the two
 * classes must stay in step.
 */
package com.renrevia.sklad.data.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

/**
 * Helper for type-safe access to properties based on Java fields instead of 'native' Strings.
 *
 */
public final class BasketOrderEntityInfo implements EntityInfo<BasketOrder> {

    public static final Class<BasketOrder> entityClass = BasketOrder.class;

    public static final String dbName = "BasketOrder";

    public static final CursorFactory<BasketOrder> cursorFactory = new BasketOrderCursor.BasketOrderCursorFactory();

    public static final BasketOrderEntityInfo info = new BasketOrderEntityInfo();

    /**
     * Numeric model id of the entity type, returned by getEntityId; it is not the id of any stored
     * order.
     */
    public static final int entityId = 8;
    public static final String entityName = "BasketOrder";
    /**
     * For each Property the first number is its position in allProperties and the second is the
     * property id that cursors use as a column id; this one is flagged as the ID property with
     * database name id.
     */
    public static final Property<BasketOrder> id = new Property<>(info, 0, 1, long.class, "id", true, "id");
    public static final Property<BasketOrder> type = new Property<>(info, 1, 5, int.class, "type");

    @SuppressWarnings("unchecked")
    public static final Property<BasketOrder>[] allProperties = new Property[]{
            id, type
    };

    /**
     * To-many backlink: an order's products are the BasketProduct objects whose parentId column
     * holds this order's id, read through entity.products on the order side and entity.parent on
     * the product side.
     */
    public static final RelationInfo<BasketOrder, BasketProduct> products = new RelationInfo<>(info, BasketProductEntityInfo.info, new ToManyGetter<BasketOrder, BasketProduct>() {
                @Override
                public List<BasketProduct> getToMany(BasketOrder entity) {
                    return entity.products;
                }
            },
            BasketProductEntityInfo.parentId, new ToOneGetter<BasketProduct, BasketOrder>() {
                @Override
                public ToOne<BasketOrder> getToOne(BasketProduct entity) {
                    return entity.parent;
                }
            });

    public static final Property<BasketOrder> __ID_PROPERTY = id;

    public final Property<BasketOrder>[] getAllProperties() {
        return allProperties;
    }

    public final String getEntityName() {
        return entityName;
    }

    public final Class<BasketOrder> getEntityClass() {
        return entityClass;
    }

    public final String getDbName() {
        return dbName;
    }

    public final int getEntityId() {
        return entityId;
    }

    public final Property<BasketOrder> getIdProperty() {
        return __ID_PROPERTY;
    }

    public final IdGetter<BasketOrder> getIdGetter() {
        return idGetter;
    }

    public final CursorFactory<BasketOrder> getCursorFactory() {
        return cursorFactory;
    }

    static final class BasketOrderIdGetter implements IdGetter<BasketOrder> {
        @Override
        public long getId(BasketOrder object) {
            return object.id;
        }

    }

    final static BasketOrderIdGetter idGetter = new BasketOrderIdGetter();
}
