// Stand-in for ObjectBox's io.objectbox.internal.ToManyGetter: ObjectBox's native runtime is not
// served for Arm, so the project runs on an in-memory stand-in (see io.objectbox.BoxStore).
package io.objectbox.internal;

import java.io.Serializable;
import java.util.List;

public interface ToManyGetter<SOURCE, TARGET> extends Serializable {
    List<TARGET> getToMany(SOURCE object);
}
