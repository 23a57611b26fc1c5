/*
 * Mutable holder for eight lists shown together as one catalog: four of ProductInfo (related,
 * featured, viewed, recommended), three of BaseOffer (primary, secondary, bonus) and one of
 * CreativeQuery. Each field has a plain getter and setter with no checks, so a list stays null
 * until its setter runs, and passing null to a setter stores null.
 */
package app.catalog2;

import com.renrevia.sklad.data.entity.offer.BaseOffer;
import com.renrevia.sklad.data.entity.product.ProductInfo;

import java.util.List;

import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

public class ProductCatalog {

    /**
     * No field is initialized, so a newly built catalog returns null, not an empty list, from
     * every getter.
     */
    private List<ProductInfo> relatedProducts;
    private List<BaseOffer> secondaryOffers;
    private List<BaseOffer> bonusOffers;
    private List<CreativeQuery> creatives;
    private List<ProductInfo> featuredProducts;
    private List<BaseOffer> primaryOffers;
    private List<ProductInfo> viewedProducts;
    private List<ProductInfo> recommendedProducts;

    /**
     * Returns the stored reference itself, so changes made through the returned list, if it is
     * mutable, are seen by every holder of this catalog.
     */
    public List<ProductInfo> getRelatedProducts() {
        return relatedProducts;
    }

    public List<BaseOffer> getBonusOffers() {
        return bonusOffers;
    }

    public List<BaseOffer> getSecondaryOffers() {
        return secondaryOffers;
    }

    public List<CreativeQuery> getCreatives() {
        return creatives;
    }

    public List<ProductInfo> getFeaturedProducts() {
        return featuredProducts;
    }

    public List<BaseOffer> getPrimaryOffers() {
        return primaryOffers;
    }

    public List<ProductInfo> getViewedProducts() {
        return viewedProducts;
    }

    public List<ProductInfo> getRecommendedProducts() {
        return recommendedProducts;
    }

    /**
     * Stores the caller's list as is, so later changes the caller makes to that list show through
     * the matching getter.
     */
    public void setRelatedProducts(List<ProductInfo> relatedProducts) {
        this.relatedProducts = relatedProducts;
    }

    public void setBonusOffers(List<BaseOffer> bonusOffers) {
        this.bonusOffers = bonusOffers;
    }

    public void setSecondaryOffers(List<BaseOffer> secondaryOffers) {
        this.secondaryOffers = secondaryOffers;
    }

    public void setCreatives(List<CreativeQuery> creatives) {
        this.creatives = creatives;
    }

    public void setFeaturedProducts(List<ProductInfo> featuredProducts) {
        this.featuredProducts = featuredProducts;
    }

    public void setPrimaryOffers(List<BaseOffer> primaryOffers) {
        this.primaryOffers = primaryOffers;
    }

    public void setViewedProducts(List<ProductInfo> viewedProducts) {
        this.viewedProducts = viewedProducts;
    }

    public void setRecommendedProducts(List<ProductInfo> recommendedProducts) {
        this.recommendedProducts = recommendedProducts;
    }
}
