package com.renrevia.sklad.data.db;

import io.objectbox.d_2;
import io.objectbox.i_2;
import sl.b_2;

/**
 * Properties for entity "PhoneNumbersEntity".
 */
public final class PhoneNumbersEntityInfo implements d_2<PhoneNumbersEntity> {

    public static final Class<PhoneNumbersEntity> entityClass = PhoneNumbersEntity.class;

    public static final sl.a_2<PhoneNumbersEntity> cursorFactory = new PhoneNumbersEntityCursor.CursorFactory();

    static final PhoneNumbersEntityIdGetter idGetter = new PhoneNumbersEntityIdGetter();

    /**
     * Must stay above the property fields, which read it while statics initialize in text order.
     */
    public static final PhoneNumbersEntityInfo instance = new PhoneNumbersEntityInfo();

    public static final i_2<PhoneNumbersEntity> idProperty = new i_2<>(instance, 0, 1, long.class, "id", true, "id");

    public static final i_2<PhoneNumbersEntity> phoneProperty = new i_2<>(instance, 1, 2, String.class, "phone");

    /**
     * Position and model number differ by one here: index 2 maps to number 3, as in
     * definePhoneNumbersEntity.
     */
    public static final i_2<PhoneNumbersEntity> timeNextCodeRequestProperty = new i_2<>(instance, 2, 3, long.class, "timeNextCodeRequest");

    public static final i_2<PhoneNumbersEntity> timeNextAuthMethodRequestProperty = new i_2<>(instance, 3, 4, long.class, "timeNextAuthMethodRequest");

    @SuppressWarnings("unchecked")
    public static final i_2<PhoneNumbersEntity>[] allProperties = new i_2[]{
            idProperty,
            phoneProperty,
            timeNextCodeRequestProperty,
            timeNextAuthMethodRequestProperty
    };

    public static final i_2<PhoneNumbersEntity> primaryProperty = idProperty;

    @Override
    public i_2<PhoneNumbersEntity>[] D() {
        return allProperties;
    }

    @Override
    public Class<PhoneNumbersEntity> F() {
        return entityClass;
    }

    @Override
    public sl.a_2<PhoneNumbersEntity> N() {
        return cursorFactory;
    }

    @Override
    public String K() {
        // Equals getEntityName and the name passed to bb.c in ObjectBoxModel.
        return "PhoneNumbersEntity";
    }

    @Override
    public int f0() {
        // Matches the number passed to e in ObjectBoxModel.definePhoneNumbersEntity, which is 20.
        return 20;
    }

    @Override
    public String getEntityName() {
        return "PhoneNumbersEntity";
    }

    @Override
    public b_2<PhoneNumbersEntity> k() {
        return idGetter;
    }

    static final class PhoneNumbersEntityIdGetter implements b_2<PhoneNumbersEntity> {
        @Override
        public long a(PhoneNumbersEntity object) {
            // A null object throws NullPointerException here.
            return object.id;
        }
    }

}
