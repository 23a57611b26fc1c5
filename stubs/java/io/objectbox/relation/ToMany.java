// Stand-in for ObjectBox's io.objectbox.relation.ToMany: ObjectBox's native runtime is not served
// for Arm, so the project runs on an in-memory stand-in (see io.objectbox.BoxStore). Only the
// kind the project uses: a list backed by the targets' to-one pointing at the source. On first
// use it is resolved from the store attached to the source entity; additions and removals are
// stored when the source is put.
package io.objectbox.relation;

import io.objectbox.BoxStore;
import io.objectbox.Box;
import io.objectbox.Cursor;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ToMany<TARGET> extends AbstractList<TARGET> implements Serializable {
    private final Object entity;
    private final RelationInfo<Object, TARGET> relationInfo;
    private List<TARGET> entities;
    private final List<TARGET> added = new ArrayList<>();
    private final List<TARGET> removed = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public ToMany(Object sourceEntity, RelationInfo<?, TARGET> relationInfo) {
        this.entity = sourceEntity;
        this.relationInfo = (RelationInfo<Object, TARGET>) relationInfo;
    }

    private List<TARGET> entities() {
        if (entities == null) {
            entities = new ArrayList<>();
            BoxStore store = ToOne.storeOf(entity);
            long id = relationInfo.sourceInfo.getIdGetter().getId(entity);
            if (store != null && id != 0) {
                for (TARGET target : store.boxFor(relationInfo.targetInfo.getEntityClass()).getAll()) {
                    if (relationInfo.backlinkToOneGetter.getToOne(target).getTargetId() == id) {
                        entities.add(target);
                    }
                }
            }
        }
        return entities;
    }

    @Override
    public TARGET get(int index) {
        return entities().get(index);
    }

    @Override
    public int size() {
        return entities().size();
    }

    @Override
    public void add(int index, TARGET object) {
        entities().add(index, object);
        removed.remove(object);
        added.add(object);
    }

    @Override
    public TARGET set(int index, TARGET object) {
        TARGET old = entities().set(index, object);
        removed.add(old);
        added.remove(old);
        added.add(object);
        return old;
    }

    @Override
    public TARGET remove(int index) {
        TARGET old = entities().remove(index);
        added.remove(old);
        removed.add(old);
        return old;
    }

    public boolean internalCheckApplyToDbRequired() {
        return !added.isEmpty() || !removed.isEmpty();
    }

    /** Points added targets at the source and unlinks removed ones, storing each of them. */
    public void internalApplyToDb(Cursor<?> sourceCursor, Cursor<TARGET> targetCursor) {
        Box<TARGET> targetBox = targetCursor.getBoxStore().boxFor(relationInfo.targetInfo.getEntityClass());
        long sourceId = relationInfo.sourceInfo.getIdGetter().getId(entity);
        List<TARGET> toUnlink = new ArrayList<>(removed);
        List<TARGET> toLink = new ArrayList<>(added);
        removed.clear();
        added.clear();
        for (TARGET target : toUnlink) {
            ToOne<Object> toOne = relationInfo.backlinkToOneGetter.getToOne(target);
            if (toOne.getTargetId() == sourceId) {
                toOne.setTarget(null);
                targetBox.put(target);
            }
        }
        for (TARGET target : toLink) {
            relationInfo.backlinkToOneGetter.getToOne(target).setTarget(entity);
            targetBox.put(target);
        }
    }
}
