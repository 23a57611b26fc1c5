// Stand-in for ObjectBox's io.objectbox.internal.IdGetter: ObjectBox's native runtime is not
// served for Arm, so the project runs on an in-memory stand-in (see io.objectbox.BoxStore).
package io.objectbox.internal;

import java.io.Serializable;

public interface IdGetter<T> extends Serializable {
    long getId(T object);
}
