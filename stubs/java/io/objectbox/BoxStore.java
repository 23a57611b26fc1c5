// Stand-in for ObjectBox's io.objectbox.BoxStore: ObjectBox's native runtime (objectbox-linux) is
// served for x64 only, not for Arm, so the project runs on this in-memory store. It holds one Box
// per entity registered with the BoxStoreBuilder; nothing is written to disk.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;

public class BoxStore {
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entityInfoList) {
            entityInfos.put(info.getEntityClass(), info);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        synchronized (this) {
            Box<T> box = (Box<T>) boxes.get(entityClass);
            if (box == null) {
                EntityInfo<T> info = (EntityInfo<T>) entityInfos.get(entityClass);
                if (info == null) {
                    throw new IllegalArgumentException(entityClass + " is not a known entity");
                }
                box = new Box<>(this, info);
                boxes.put(entityClass, box);
            }
            return box;
        }
    }
}
