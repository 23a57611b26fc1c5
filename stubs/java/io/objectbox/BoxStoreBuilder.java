// Stand-in for ObjectBox's io.objectbox.BoxStoreBuilder: ObjectBox's native runtime is not served
// for Arm, so the project runs on an in-memory stand-in (see BoxStore). The store needs only the
// registered entity infos: the model bytes, the Android context and the reader limit have no
// in-memory counterpart.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
    }

    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public BoxStoreBuilder maxReaders(int maxReaders) {
        return this;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
