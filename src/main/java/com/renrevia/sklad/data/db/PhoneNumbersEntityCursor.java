/*
 * Writes PhoneNumbersEntity objects to ObjectBox: put sends the phone string and the two long
 * fields in one native call, then stores the returned id on the object. Column ids come from
 * PhoneNumbersEntityInfo, and the factory builds a cursor for a given transaction.
 */
package com.renrevia.sklad.data.db;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for {@link PhoneNumbersEntity}. Implements entity operations such as put (= update(insert)).
 *
 */
public final class PhoneNumbersEntityCursor extends Cursor<PhoneNumbersEntity> {
    private final static PhoneNumbersEntityInfo.PhoneNumbersEntityIdGetter idGetter = PhoneNumbersEntityInfo.idGetter;
    private final static int phoneColumnId = PhoneNumbersEntityInfo.phoneProperty.id;
    private final static int timeNextCodeRequestColumnId = PhoneNumbersEntityInfo.timeNextCodeRequestProperty.id;
    private final static int timeNextAuthMethodRequestColumnId = PhoneNumbersEntityInfo.timeNextAuthMethodRequestProperty.id;

    public PhoneNumbersEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PhoneNumbersEntityInfo.instance, boxStore);
    }

    @Override
    public long getId(PhoneNumbersEntity entity) {
        return idGetter.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public long put(PhoneNumbersEntity entity) {
        String phone = entity.phone;
        // A null phone gets column id 0, so that slot is skipped rather than a null string being
        // written.
        int __id2 = phone != null ? phoneColumnId : 0;

        // Only one of the four string slots and two of the long slots carry data; every other slot
        // is paired with column id 0.
        long __assignedId = collect313311(this.cursor, entity.id, 3,
                __id2, phone, 0, null, 0, null, 0, null,
                timeNextCodeRequestColumnId, entity.timeNextCodeRequest,
                timeNextAuthMethodRequestColumnId, entity.timeNextAuthMethodRequest,
                0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Copying the id back lets the next put of the same object update its row.
        entity.id = __assignedId;

        return __assignedId;
    }

    static final class PhoneNumbersEntityCursorFactory implements CursorFactory<PhoneNumbersEntity> {
        @Override
        public Cursor<PhoneNumbersEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PhoneNumbersEntityCursor(tx, cursor, boxStore);
        }
    }
}
