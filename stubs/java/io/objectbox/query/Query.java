// Stand-in for ObjectBox's io.objectbox.query.Query: ObjectBox's native runtime is not served for
// Arm, so the project runs on an in-memory stand-in (see io.objectbox.BoxStore). Each call tests
// the box's current objects, in id order, against the builder's conditions.
package io.objectbox.query;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class Query<T> {
    private final Box<T> box;
    private final Predicate<T> condition;

    Query(Box<T> box, Predicate<T> condition) {
        this.box = box;
        this.condition = condition;
    }

    public List<T> find() {
        List<T> result = new ArrayList<>();
        for (T object : box.getAll()) {
            if (condition.test(object)) {
                result.add(object);
            }
        }
        return result;
    }

    public T findFirst() {
        List<T> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    /** The only match, or null; more than one match is an error, as in the real API. */
    public T findUnique() {
        List<T> found = find();
        if (found.size() > 1) {
            throw new IllegalStateException("Query does not have a unique result (" + found.size() + " results)");
        }
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return find().size();
    }

    /** Removes the matching objects and returns how many there were. */
    public long remove() {
        List<T> found = find();
        box.remove(found);
        return found.size();
    }
}
