/*
 * Extends BaseProductInfo with a product's delivery, payment, stock, media, rating and sticker
 * data, and implements Search. Most members are plain accessors. getFirstPhoto picks an image
 * source, while isDeliveryFree and isNotForOrder derive flags from several fields. The
 * order-related setters feed isNotForOrder and isNotForOrderInPharmacy. ProductInfoForPreOrder
 * overrides setSiteSellRemains and recomputes its state from them, so changes here affect that
 * subclass.
 */
package com.renrevia.sklad.data.entity.product;

import com.renrevia.sklad.data.entity.search.Search;

import java.util.List;

import app.product.model.ProductMediaItem;
import app.model.PromoType;

import app.util.CollectionUtils;

public class ProductInfo extends BaseProductInfo implements Search {
    private boolean allowDelivery;
    private boolean allowOnlinePayment;
    private boolean isAvailable;
    private String cardProject;
    private long categoryId;
    private int count;
    private Long deliveryRuleID;
    private boolean isInStock;
    private List<ProductMediaItem> media;
    private List<String> photos;
    private Float rating;
    private int reviewsNumber;
    private String sticker;
    private String stickerDescription;
    private PromoType stickerType;
    /**
     * With these defaults, both isNotForOrder and isNotForOrderInPharmacy return false.
     */
    private boolean isSiteSellRemains = false;
    /**
     * This field is boxed, so after setOrderRcNoRc(null), isOrderRcNoRc throws on unboxing, and so
     * does isNotForOrder once it reaches this field.
     */
    private Boolean isOrderRcNoRc = false;
    private boolean isAllowOrder = true;
    private boolean isRecipe;
    private boolean isUnifiedParams = false;

    /**
     * ProductInfoForPreOrder declares its own dateOldMin and dateOldMax and overrides these
     * accessors, so values set through that subclass never reach these fields.
     */
    private Integer dateOldMin;
    private Integer dateOldMax;

    public ProductInfo() {
    }

    /**
     * Sets only the id held by BaseProductInfo; every other field keeps its default.
     */
    public ProductInfo(long id) {
        super.setId(id);
    }

    /**
     * When CollectionUtils.isEmpty(media) is false, returns the first media item's URL; otherwise
     * it returns CollectionUtils.firstOrNull(photos). Media therefore takes precedence over photos
     * whenever both are present.
     */
    public String getFirstPhoto(){
        return CollectionUtils.isEmpty(media) ? CollectionUtils.firstOrNull(photos) : media.get(0).getUrl();
    }

    public String getCardProject() {
        return cardProject;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getCount() {
        return count;
    }

    public Integer getDateOldMax() {
        return dateOldMax;
    }

    public Integer getDateOldMin() {
        return dateOldMin;
    }

    public Long getDeliveryRuleID() {
        return deliveryRuleID;
    }

    public List<ProductMediaItem> getMedia() {
        return media;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public Float getRating() {
        return rating;
    }

    public int getReviewsNumber() {
        return reviewsNumber;
    }

    public String getSticker() {
        return sticker;
    }

    public String getStickerDescription() {
        return stickerDescription;
    }

    public PromoType getStickerType() {
        return stickerType;
    }

    public boolean isAllowDelivery() {
        return allowDelivery;
    }

    public boolean isAllowOnlinePayment() {
        return allowOnlinePayment;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    /**
     * Needs both allowDelivery and a non-null delivery rule id; either one alone gives false.
     */
    public boolean isDeliveryFree() {
        return allowDelivery && deliveryRuleID != null;
    }

    public boolean isInStock() {
        return isInStock;
    }

    /**
     * With unified parameters the result is just isInStock; otherwise it is true when
     * siteSellRemains or orderRcNoRc is set. Example: unified false, siteSellRemains false and
     * orderRcNoRc true give true, while unified true with isInStock false gives false whatever the
     * other flags are.
     */
    public boolean isNotForOrder() {
        if (isUnifiedParams) {
            return isInStock;
        } else {
            return isSiteSellRemains || isOrderRcNoRc;
        }
    }

    /**
     * Reads isAllowOrder, the field written by setNotForOrderInPharmacy, and inverts it.
     */
    public boolean isNotForOrderInPharmacy() {
        return !isAllowOrder;
    }

    public boolean isOrderRcNoRc() {
        return isOrderRcNoRc;
    }

    public boolean isRecipe() {
        return isRecipe;
    }

    public boolean isSiteSellRemains() {
        return isSiteSellRemains;
    }

    public boolean isUnifiedParams() {
        return isUnifiedParams;
    }

    public void setAllowDelivery(boolean allowDelivery) {
        this.allowDelivery = allowDelivery;
    }

    public void setAllowOnlinePayment(boolean allowOnlinePayment) {
        this.allowOnlinePayment = allowOnlinePayment;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setCardProject(String cardProject) {
        this.cardProject = cardProject;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDateOldMax(Integer dateOldMax) {
        this.dateOldMax = dateOldMax;
    }

    public void setDateOldMin(Integer dateOldMin) {
        this.dateOldMin = dateOldMin;
    }

    public void setDeliveryRuleID(Long deliveryRuleID) {
        this.deliveryRuleID = deliveryRuleID;
    }

    public void setInStock(boolean inStock) {
        isInStock = inStock;
    }

    public void setMedia(List<ProductMediaItem> media) {
        this.media = media;
    }

    /**
     * The argument is stored as isAllowOrder unchanged, so passing true makes
     * isNotForOrderInPharmacy return false.
     */
    public void setNotForOrderInPharmacy(boolean isAllowOrder) {
        this.isAllowOrder = isAllowOrder;
    }

    public void setOrderRcNoRc(Boolean orderRcNoRc) {
        isOrderRcNoRc = orderRcNoRc;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public void setRecipe(boolean recipe) {
        isRecipe = recipe;
    }

    public void setReviewsNumber(int reviewsNumber) {
        this.reviewsNumber = reviewsNumber;
    }

    public void setSiteSellRemains(boolean siteSellRemains) {
        isSiteSellRemains = siteSellRemains;
    }

    public void setSticker(String sticker) {
        this.sticker = sticker;
    }

    public void setStickerDescription(String stickerDescription) {
        this.stickerDescription = stickerDescription;
    }

    public void setStickerType(PromoType stickerType) {
        this.stickerType = stickerType;
    }

    public void setUnifiedParams(boolean unifiedParams) {
        isUnifiedParams = unifiedParams;
    }
}
