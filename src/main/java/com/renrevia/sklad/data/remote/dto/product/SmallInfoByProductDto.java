/*
 * Holds a short product record read by Gson from JSON; FullProductInfoDto extends it. Most fields
 * are wrappers that stay null when their key is missing, while averageRating, bonuses and
 * reviewsNumber are primitives that default to zero. getStickerType derives a PromoType from the
 * discountTemplate string, and getOrderRcNoRc and getSiteSellRemains turn a missing flag into
 * false. Every other accessor returns or stores its field unchanged.
 */
package com.renrevia.sklad.data.remote.dto.product;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.model.PromoType;

public class SmallInfoByProductDto {
    @SerializedName("allowDelivery")
    private Boolean allowDelivery;
    @SerializedName("allowOnlinePayment")
    private Boolean allowOnlinePayment;
    @SerializedName("isAvailable")
    private Boolean isAvailable;
    /**
     * As a primitive float, a missing key leaves this at 0. The Float getter and setter box and
     * unbox it, so getAverageRating never returns null, while setAverageRating(null) throws
     * NullPointerException.
     */
    @SerializedName("averageRating")
    private float averageRating;
    @SerializedName("bonuses")
    private float bonuses;
    @SerializedName("cardProjects")
    private String cardProjects;
    @SerializedName("deliveryRuleID")
    private Long deliveryRuleId;
    @SerializedName("discountDescription")
    private List<String> discountDescription;
    /**
     * Has no getter or setter; getStickerType is the only code in this class that reads it.
     */
    @SerializedName("discountTemplate")
    private String discountTemplate;
    @SerializedName("ID")
    private Long id;
    @SerializedName("images")
    private List<String> images;
    /**
     * A list of ProductMediaDto objects, kept separate from the images string list.
     */
    @SerializedName("media")
    private List<ProductMediaDto> media;
    @SerializedName("isInStock")
    private Boolean isInStock;
    @SerializedName("limitWithCard")
    private Integer limitWithCard;
    @SerializedName("limitWithoutCard")
    private Integer limitWithoutCard;
    @SerializedName("name")
    private String name;
    @SerializedName("nds")
    private Integer nds;
    @SerializedName("isOrderRcNoRc")
    private Boolean isOrderRcNoRc;
    /**
     * A nested PriceProductDto object, null when the "price" key is missing.
     */
    @SerializedName("price")
    private PriceProductDto price;
    @SerializedName("isRecipe")
    private Boolean isRecipe;
    /**
     * As a primitive int, a missing key reads as 0 reviews rather than null.
     */
    @SerializedName("reviewsNumber")
    private int reviewsNumber;
    @SerializedName("isSiteSellRemains")
    private Boolean isSiteSellRemains;
    @SerializedName("sticker")
    private String sticker;

    /**
     * Maps the template string to a PromoType by exact, case-sensitive matching. Null and any
     * unlisted value give NONE, and several templates share one result. For example, "n_for_m" and
     * "personal_discount" both give DISCOUNT, "n+present" gives PRESENT, and "Profit" with a
     * capital letter gives NONE because it matches no case.
     */
    public PromoType getStickerType() {
        // The null check must stay before the switch, because switching on a null String throws
        // NullPointerException.
        if (discountTemplate == null)
            return PromoType.NONE;
        switch (discountTemplate) {
            case "profit":
                return PromoType.PROFIT;
            case "discount_size_percent":
                return PromoType.PERCENT_TEXT;
            case "discount_size_rub":
                return PromoType.DISCOUNT_TEXT;
            // These five templates fall through to the same DISCOUNT result.
            case "profit_extended_site":
            case "discount_by_n_pack":
            case "n_percent_m_pack":
            case "personal_discount":
            case "n_for_m":
                return PromoType.DISCOUNT;
            case "profit_pair_text":
                return PromoType.PROFIT_PAIR;
            case "super_price":
                return PromoType.SUPER_PRICE;
            case "n+m":
                return PromoType.N_PLUS_M;
            case "action":
                return PromoType.ACTION;
            case "coupon":
                return PromoType.COUPON;
            case "take_present":
            case "n+present":
                return PromoType.PRESENT;
            // An unknown template returns NONE rather than failing, so a new template value yields
            // NONE until a case is added for it.
            default:
                return PromoType.NONE;
        }
    }

    public Boolean getAllowDelivery() {
        return allowDelivery;
    }

    public Boolean getAllowOnlinePayment() {
        return allowOnlinePayment;
    }

    public Boolean getAvailable() {
        return isAvailable;
    }

    public Float getAverageRating() {
        return averageRating;
    }

    public float getBonuses() {
        return bonuses;
    }

    public String getCardProjects() {
        return cardProjects;
    }

    public Long getDeliveryRuleId() {
        return deliveryRuleId;
    }

    public List<String> getDiscountDescription() {
        return discountDescription;
    }

    public Long getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public Boolean getInStock() {
        return isInStock;
    }

    public Integer getLimitWithCard() {
        return limitWithCard;
    }

    public Integer getLimitWithoutCard() {
        return limitWithoutCard;
    }

    public List<ProductMediaDto> getMedia() {
        return media;
    }

    public String getName() {
        return name;
    }

    public Integer getNds() {
        return nds;
    }

    /**
     * Treats a missing or null flag as false, so unlike the other Boolean getters this one never
     * returns null.
     */
    public Boolean getOrderRcNoRc() {
        return isOrderRcNoRc != null && isOrderRcNoRc;
    }

    public PriceProductDto getPrice() {
        return price;
    }

    public Boolean getRecipe() {
        return isRecipe;
    }

    public int getReviewsNumber() {
        return reviewsNumber;
    }

    /**
     * Follows the same null-to-false rule as getOrderRcNoRc. The setter still stores null as
     * given, so only reads are normalised.
     */
    public Boolean getSiteSellRemains() {
        return isSiteSellRemains != null && isSiteSellRemains;
    }

    public String getSticker() {
        return sticker;
    }

    public void setAllowDelivery(Boolean allowDelivery) {
        this.allowDelivery = allowDelivery;
    }

    public void setAllowOnlinePayment(Boolean allowOnlinePayment) {
        this.allowOnlinePayment = allowOnlinePayment;
    }

    public void setAvailable(Boolean available) {
        isAvailable = available;
    }

    public void setAverageRating(Float averageRating) {
        this.averageRating = averageRating;
    }

    public void setBonuses(float bonuses) {
        this.bonuses = bonuses;
    }

    public void setCardProjects(String cardProjects) {
        this.cardProjects = cardProjects;
    }

    public void setDeliveryRuleId(Long deliveryRuleId) {
        this.deliveryRuleId = deliveryRuleId;
    }

    public void setDiscountDescription(List<String> discountDescription) {
        this.discountDescription = discountDescription;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setInStock(Boolean inStock) {
        isInStock = inStock;
    }

    public void setLimitWithCard(Integer limitWithCard) {
        this.limitWithCard = limitWithCard;
    }

    public void setLimitWithoutCard(Integer limitWithoutCard) {
        this.limitWithoutCard = limitWithoutCard;
    }

    public void setMedia(List<ProductMediaDto> media) {
        this.media = media;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNds(Integer nds) {
        this.nds = nds;
    }

    public void setOrderRcNoRc(Boolean orderRcNoRc) {
        isOrderRcNoRc = orderRcNoRc;
    }

    public void setPrice(PriceProductDto price) {
        this.price = price;
    }

    public void setRecipe(Boolean recipe) {
        isRecipe = recipe;
    }

    public void setReviewsNumber(int reviewsNumber) {
        this.reviewsNumber = reviewsNumber;
    }

    public void setSiteSellRemains(Boolean siteSellRemains) {
        isSiteSellRemains = siteSellRemains;
    }

    public void setSticker(String sticker) {
        this.sticker = sticker;
    }
}
