/*
 * Wraps any collection in its own type and hands it back unchanged from getCollection; instances
 * come only from the static create method because the constructor is private.
 */
package com.renrevia.sklad.data.remote.dto.base;

import java.util.Collection;

public class OrDelimiterCollection {

    private Collection<?> collection;

    private OrDelimiterCollection(Collection<?> collection) {
        this.collection = collection;
    }

    public static OrDelimiterCollection create(Collection<?> collection) {
        return new OrDelimiterCollection(collection);
    }

    public Collection<?> getCollection() {
        return collection;
    }
}
