// Stand-in for ObjectBox's io.objectbox.EntityInfo: ObjectBox's native runtime is not served for
// Arm, so the project runs on an in-memory stand-in (see BoxStore). Only the members the
// project's generated *EntityInfo classes implement in both of their styles.
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.io.Serializable;

public interface EntityInfo<T> extends Serializable {
    String getEntityName();

    String getDbName();

    Class<T> getEntityClass();

    int getEntityId();

    Property<T>[] getAllProperties();

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();
}
