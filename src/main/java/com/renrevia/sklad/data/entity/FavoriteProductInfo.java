/*
 * Records a product's favorite flag together with whether that flag came from the server.
 * Instances compare equal by product id alone, so a hash set or map of them holds one entry per
 * product whatever the flags say.
 */
package com.renrevia.sklad.data.entity;

import java.io.Serializable;
import java.util.Objects;

public class FavoriteProductInfo implements Serializable {

    private long productId;
    private boolean receivedFromServer;
    private boolean isFavorite;

    public FavoriteProductInfo(long productId, boolean receivedFromServer, boolean isFavorite) {
        this.productId = productId;
        this.receivedFromServer = receivedFromServer;
        this.isFavorite = isFavorite;
    }

    /**
     * Only productId counts, and the classes must match exactly, so two records for one product
     * with different flags are equal.
     */
    @Override
    public boolean equals( Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FavoriteProductInfo that = (FavoriteProductInfo) o;
        return productId == that.productId;
    }

    public long getProductId() {
        return productId;
    }

    /**
     * Objects.hash gives 31 + Long.hashCode(productId), for example 38 for id 7. Calling
     * setProductId on a stored instance loses it in a hash collection.
     */
    @Override
    public int hashCode() {
        return Objects.hash(productId);
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isReceivedFromServer() {
        return receivedFromServer;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setReceivedFromServer(boolean receivedFromServer) {
        this.receivedFromServer = receivedFromServer;
    }
}
