// Stand-in for com.yandex.runtime.any.Collection: a geo object's metadata items, looked up by
// class.
// Yandex MapKit is not served by any registry and ships only Android native code, so the app
// runs on plain stand-ins of the classes it calls (see com.yandex.mapkit.mapview.MapView).
package com.yandex.runtime.any;

import java.util.Arrays;
import java.util.List;

public class Collection {
    private final List<Object> items;

    public Collection(Object... items) {
        this.items = Arrays.asList(items);
    }

    /** The first item of the given class, or null. */
    public <T> T getItem(Class<T> type) {
        for (Object item : items) {
            if (type.isInstance(item)) {
                return type.cast(item);
            }
        }
        return null;
    }
}
