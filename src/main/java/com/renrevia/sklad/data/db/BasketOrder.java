/*
 * ObjectBox entity for a basket order: an int type and a to-many list of BasketProduct rows.
 */
package com.renrevia.sklad.data.db;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

@Entity
public class BasketOrder {
    public long id;
    public int type;

    public ToMany<BasketProduct> products = new ToMany<>(this, BasketOrderEntityInfo.products);
    transient BoxStore __boxStore;

    public BasketOrder() {

    }

    public BasketOrder(int type) {
        this.type = type;
    }
}
