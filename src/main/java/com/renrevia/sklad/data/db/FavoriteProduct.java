/*
 * Stored record linking a product id to two flags: whether the entry came from the server and
 * whether it is a favourite.
 */
package com.renrevia.sklad.data.db;

import io.objectbox.annotation.Entity;

@Entity
public class FavoriteProduct {
    public long id;
    public long productId;
    public boolean receivedFromServer;
    public boolean isFavorite;

    public FavoriteProduct() {
    }

    public FavoriteProduct(long productId, boolean receivedFromServer, boolean isFavorite) {
        this.productId = productId;
        this.receivedFromServer = receivedFromServer;
        this.isFavorite = isFavorite;
    }
}
