/*
 * Describes PhoneNumbersEntity to ObjectBox through one shared instance that carries its class,
 * cursor factory and id getter, plus four Property entries. It has no relations. Its numbers
 * mirror definePhoneNumbersEntity in ObjectBoxModel, where 20 is the entity number and 1 to 4 are
 * the property numbers.
 */
package com.renrevia.sklad.data.db;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PhoneNumbersEntity".
 */
public final class PhoneNumbersEntityInfo implements EntityInfo<PhoneNumbersEntity> {

    public static final Class<PhoneNumbersEntity> entityClass = PhoneNumbersEntity.class;

    public static final io.objectbox.internal.CursorFactory<PhoneNumbersEntity> cursorFactory = new PhoneNumbersEntityCursor.PhoneNumbersEntityCursorFactory();

    static final PhoneNumbersEntityIdGetter idGetter = new PhoneNumbersEntityIdGetter();

    /**
     * Created before the Property fields below, because static initializers run in order and each
     * Property receives instance; placed after them, they would get null.
     */
    public static final PhoneNumbersEntityInfo instance = new PhoneNumbersEntityInfo();

    public static final Property<PhoneNumbersEntity> idProperty = new Property<>(instance, 0, 1, long.class, "id", true, "id");

    /**
     * Slot 1 and model number 2; from here on, each slot is one less than its model number, as
     * with 3 for slot 2 and 4 for slot 3.
     */
    public static final Property<PhoneNumbersEntity> phoneProperty = new Property<>(instance, 1, 2, String.class, "phone");

    /**
     * Stored as a long, matching the model, where this property has type code 6 like id.
     */
    public static final Property<PhoneNumbersEntity> timeNextCodeRequestProperty = new Property<>(instance, 2, 3, long.class, "timeNextCodeRequest");

    public static final Property<PhoneNumbersEntity> timeNextAuthMethodRequestProperty = new Property<>(instance, 3, 4, long.class, "timeNextAuthMethodRequest");

    /**
     * Listed in slot order 0 to 3, the same order as each Property's second argument.
     */
    @SuppressWarnings("unchecked")
    public static final Property<PhoneNumbersEntity>[] allProperties = new Property[]{
            idProperty,
            phoneProperty,
            timeNextCodeRequestProperty,
            timeNextAuthMethodRequestProperty
    };

    public static final Property<PhoneNumbersEntity> primaryProperty = idProperty;

    @Override
    public Property<PhoneNumbersEntity>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<PhoneNumbersEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public io.objectbox.internal.CursorFactory<PhoneNumbersEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public String getDbName() {
        // Equals getEntityName and the name passed to bb.entity in ObjectBoxModel.
        return "PhoneNumbersEntity";
    }

    @Override
    public int getEntityId() {
        // Matches the number passed to eb.id in ObjectBoxModel.definePhoneNumbersEntity, which is 20.
        return 20;
    }

    @Override
    public String getEntityName() {
        return "PhoneNumbersEntity";
    }

    @Override
    public IdGetter<PhoneNumbersEntity> getIdGetter() {
        return idGetter;
    }

    static final class PhoneNumbersEntityIdGetter implements IdGetter<PhoneNumbersEntity> {
        @Override
        public long getId(PhoneNumbersEntity object) {
            // Returns the id field behind idProperty, model number 1.
            return object.id;
        }
    }

}
