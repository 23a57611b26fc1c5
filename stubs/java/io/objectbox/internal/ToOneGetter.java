// Stand-in for ObjectBox's io.objectbox.internal.ToOneGetter: ObjectBox's native runtime is not
// served for Arm, so the project runs on an in-memory stand-in (see io.objectbox.BoxStore).
package io.objectbox.internal;

import io.objectbox.relation.ToOne;

import java.io.Serializable;

public interface ToOneGetter<SOURCE, TARGET> extends Serializable {
    ToOne<TARGET> getToOne(SOURCE object);
}
