// Stand-in for ObjectBox's io.objectbox.internal.CursorFactory: ObjectBox's native runtime is not
// served for Arm, so the project runs on an in-memory stand-in (see io.objectbox.BoxStore).
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities);
}
