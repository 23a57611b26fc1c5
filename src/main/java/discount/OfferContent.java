/*
 * Mutable holder for one home-screen offer result: a base offer, several product lists, partner
 * promotions, promo products and a loaded flag. Fields start null or false and are filled one by
 * one through setters. Getters hand back the stored list references as they are, so every caller
 * shares the same lists. DiscountPresenter reads only isLoaded() and passes the whole object to
 * the view.
 */
package discount;

import com.renrevia.sklad.data.entity.offer.BaseOffer;
import com.renrevia.sklad.data.entity.product.ProductInfo;

import java.util.List;

import app.model.PartnerAction;

public class OfferContent {

    private BaseOffer offer;
    /**
     * All five start null, and their getters return null until a list is stored.
     */
    private List<ProductInfo> substitutes, recommended, related, bestsellers, analogProducts;
    private List<PartnerAction> promotions;
    private List<ProductInfo> promoProducts;

    /**
     * Defaults to false; DiscountPresenter shows the content only while it stays false.
     */
    private boolean isLoaded;

    public List<ProductInfo> getPromoProducts() {
        return promoProducts;
    }

    public BaseOffer getOffer() {
        return offer;
    }

    public List<ProductInfo> getSubstitutes() {
        return substitutes;
    }

    public List<ProductInfo> getRecommended() {
        return recommended;
    }

    public List<ProductInfo> getRelated() {
        return related;
    }

    public List<PartnerAction> getPromotions() {
        return promotions;
    }

    public List<ProductInfo> getBestsellers() {
        return bestsellers;
    }

    public List<ProductInfo> getAnalogProducts() {
        return analogProducts;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setPromoProducts(List<ProductInfo> promoProducts) {
        this.promoProducts = promoProducts;
    }

    public void setOffer(BaseOffer offer) {
        this.offer = offer;
    }

    public void setSubstitutes(List<ProductInfo> substitutes) {
        this.substitutes = substitutes;
    }

    public void setLoaded(boolean loaded) {
        this.isLoaded = loaded;
    }

    public void setRecommended(List<ProductInfo> recommended) {
        this.recommended = recommended;
    }

    public void setRelated(List<ProductInfo> related) {
        this.related = related;
    }

    public void setPromotions(List<PartnerAction> promotions) {
        this.promotions = promotions;
    }

    public void setAnalogProducts(List<ProductInfo> analogProducts) {
        this.analogProducts = analogProducts;
    }
}
