package com.renrevia.sklad.data.db;

import io.objectbox.BoxStoreBuilder;

/**
 * Entry point to the store. The builder comes from ObjectBoxModel, so it carries the model bytes
 * and every entity info registered there.
 */
public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        return ObjectBoxModel.createModel();
    }
}
