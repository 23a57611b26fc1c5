// Stand-in for ObjectBox's io.objectbox.Box: ObjectBox's native runtime is not served for Arm, so
// the project runs on an in-memory stand-in (see BoxStore). A box keeps a copy of each object put,
// keyed by id, and hands out fresh copies, as the real one reads fresh objects from the database:
// to-one relations keep their target id, to-many lists are resolved again from the store.
package io.objectbox;

import io.objectbox.internal.IdGetter;
import io.objectbox.query.QueryBuilder;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;
    private final TreeMap<Long, T> objects = new TreeMap<>();
    private long lastId;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    Cursor<T> createCursor() {
        return entityInfo.getCursorFactory().createCursor(null, 0, store);
    }

    /** Called by Cursor: keeps a given id, or hands out the next one for 0. */
    long assignId(long id) {
        if (id == 0) {
            return ++lastId;
        }
        lastId = Math.max(lastId, id);
        return id;
    }

    /** Puts the object (and, through its cursor, new relation targets); its id field is set. */
    public long put(T entity) {
        synchronized (store) {
            long id;
            try (Cursor<T> cursor = createCursor()) {
                id = cursor.put(entity);
            }
            objects.put(id, copy(entity));
            return id;
        }
    }

    public T get(long id) {
        synchronized (store) {
            T object = objects.get(id);
            return object == null ? null : copy(object);
        }
    }

    /** All objects, in id order. */
    public List<T> getAll() {
        synchronized (store) {
            List<T> result = new ArrayList<>(objects.size());
            for (T object : objects.values()) {
                result.add(copy(object));
            }
            return result;
        }
    }

    public long count() {
        synchronized (store) {
            return objects.size();
        }
    }

    public boolean remove(long id) {
        synchronized (store) {
            return objects.remove(id) != null;
        }
    }

    public void remove(T object) {
        remove(entityInfo.getIdGetter().getId(object));
    }

    public void remove(Collection<T> objects) {
        synchronized (store) {
            IdGetter<T> idGetter = entityInfo.getIdGetter();
            for (T object : objects) {
                remove(idGetter.getId(object));
            }
        }
    }

    public void removeAll() {
        synchronized (store) {
            objects.clear();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /**
     * Field-by-field copy through the no-argument constructor, which creates the relation
     * objects: a to-one takes over the target id, a to-many stays unresolved, and __boxStore is
     * set to this store.
     */
    private T copy(T source) {
        try {
            Constructor<T> constructor = entityInfo.getEntityClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            T copy = constructor.newInstance();
            for (Class<?> c = copy.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    if (field.getName().equals("__boxStore")) {
                        field.set(copy, store);
                    } else if (ToOne.class.isAssignableFrom(field.getType())) {
                        ToOne<?> from = (ToOne<?>) field.get(source);
                        ToOne<?> to = (ToOne<?>) field.get(copy);
                        if (from != null && to != null) {
                            to.setTargetId(from.getTargetId());
                        }
                    } else if (!ToMany.class.isAssignableFrom(field.getType())) {
                        field.set(copy, field.get(source));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + source.getClass().getName(), e);
        }
    }
}
