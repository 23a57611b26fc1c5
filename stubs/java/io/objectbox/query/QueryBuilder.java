// Stand-in for ObjectBox's io.objectbox.query.QueryBuilder: ObjectBox's native runtime is not
// served for Arm, so the project runs on an in-memory stand-in (see io.objectbox.BoxStore).
// Conditions are all combined with AND (and() only reads well, as in the real API) and test the
// entity field a Property names; a virtual property is the target id of the matching to-one.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.relation.ToOne;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class QueryBuilder<T> {
    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private final Box<T> box;
    private final List<Predicate<T>> conditions = new ArrayList<>();

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    private static Object valueOf(Property<?> property, Object entity) {
        try {
            if (property.isVirtual && property.name.endsWith("Id")) {
                String relation = property.name.substring(0, property.name.length() - 2);
                return ((ToOne<?>) entity.getClass().getField(relation).get(entity)).getTargetId();
            }
            return entity.getClass().getField(property.name).get(entity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No value for property " + property.name, e);
        }
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        conditions.add(entity -> {
            Object v = valueOf(property, entity);
            return v instanceof Number && ((Number) v).longValue() == value;
        });
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, boolean value) {
        conditions.add(entity -> Boolean.valueOf(value).equals(valueOf(property, entity)));
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder order) {
        conditions.add(entity -> {
            Object v = valueOf(property, entity);
            return v instanceof String && (order == StringOrder.CASE_INSENSITIVE
                    ? ((String) v).equalsIgnoreCase(value) : v.equals(value));
        });
        return this;
    }

    public QueryBuilder<T> and() {
        return this;
    }

    public Query<T> build() {
        List<Predicate<T>> all = new ArrayList<>(conditions);
        return new Query<>(box, entity -> all.stream().allMatch(c -> c.test(entity)));
    }
}
