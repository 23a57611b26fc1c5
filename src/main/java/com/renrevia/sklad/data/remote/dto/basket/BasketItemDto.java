/*
 * Gson maps a basket item from JSON into these fields by the key in each @SerializedName, and the
 * getters and setters read and write the fields directly. A Boolean, Integer, Long, String or List
 * field stays null when its key is missing, so callers must null-check before unboxing. The only
 * getter that turns null into a value is getOrderRcNoRc. bonuses is a primitive float, so a
 * missing key reads as 0 and looks the same as an explicit 0.
 */
package com.renrevia.sklad.data.remote.dto.basket;

import com.renrevia.sklad.data.remote.dto.product.PriceProductDto;
import com.renrevia.sklad.data.remote.dto.product.SmallInfoByProductDto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BasketItemDto {

    @SerializedName("allowDelivery")
    private Boolean allowDelivery;
    @SerializedName("allowOnlinePayment")
    private Boolean allowOnlinePayment;
    /**
     * The JSON key keeps the "is" prefix but the accessors drop it (getAvailable/setAvailable),
     * and the same holds for isInStock, isOrderRcNoRc, isSiteSellRemains and isRecipe.
     */
    @SerializedName("isAvailable")
    private Boolean isAvailable;
    /**
     * Primitive, unlike the other numeric fields: it can never be null and defaults to 0.0f.
     */
    @SerializedName("bonuses")
    private float bonuses;
    @SerializedName("cardProjects")
    private String cardProjects;
    @SerializedName("count")
    private Integer count;
    @SerializedName("deliveryRuleID")
    private Long deliveryRuleId;
    /**
     * The "productID" key fills the field named id, so getId returns the product id sent by the
     * server.
     */
    @SerializedName("productID")
    private Long id;
    @SerializedName("isInStock")
    private Boolean isInStock;
    @SerializedName("isOrderRcNoRc")
    private Boolean isOrderRcNoRc;
    @SerializedName("isSiteSellRemains")
    private Boolean isSiteSellRemains;
    @SerializedName("isRecipe")
    private Boolean isRecipe;
    @SerializedName("limitWithCard")
    private Integer limitWithCard;
    @SerializedName("limitWithoutCard")
    private Integer limitWithoutCard;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private PriceProductDto price;
    /**
     * The "images" key fills photo; the list stays null, not empty, when the key is absent.
     */
    @SerializedName("images")
    private List<String> photo;
    @SerializedName("sticker")
    private String sticker;
    /**
     * The "mightNeed" key is read as a list of SmallInfoByProductDto objects.
     */
    @SerializedName("mightNeed")
    private List<SmallInfoByProductDto> mightNeededProducts;

    public Boolean getAllowDelivery() {
        return allowDelivery;
    }

    public Boolean getAllowOnlinePayment() {
        return allowOnlinePayment;
    }

    public Boolean getAvailable() {
        return isAvailable;
    }

    public float getBonuses() {
        return bonuses;
    }

    public String getCardProjects() {
        return cardProjects;
    }

    public Integer getCount() {
        return count;
    }

    public Long getDeliveryRuleId() {
        return deliveryRuleId;
    }

    public Long getId() {
        return id;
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

    public List<SmallInfoByProductDto> getMightNeededProducts() {
        return mightNeededProducts;
    }

    public String getName() {
        return name;
    }

    public Boolean getOrderRcNoRc() {
        // Returns false when the stored value is null and true only for Boolean.TRUE, so callers
        // can unbox the result without a NullPointerException. For example, a JSON body without
        // "isOrderRcNoRc" gives false here, while getRecipe on the same body gives null.
        return isOrderRcNoRc != null && isOrderRcNoRc;
    }

    public List<String> getPhoto() {
        return photo;
    }

    public PriceProductDto getPrice() {
        return price;
    }

    public Boolean getRecipe() {
        return isRecipe;
    }

    public Boolean getSiteSellRemains() {
        return isSiteSellRemains;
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

    public void setBonuses(float bonuses) {
        this.bonuses = bonuses;
    }

    public void setCardProjects(String cardProjects) {
        this.cardProjects = cardProjects;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setDeliveryRuleId(Long deliveryRuleId) {
        this.deliveryRuleId = deliveryRuleId;
    }

    public void setId(Long id) {
        this.id = id;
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

    public void setMightNeededProducts(List<SmallInfoByProductDto> mightNeededProducts) {
        this.mightNeededProducts = mightNeededProducts;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Storing null is allowed; getOrderRcNoRc then still reports false.
     */
    public void setOrderRcNoRc(Boolean orderRcNoRc) {
        isOrderRcNoRc = orderRcNoRc;
    }

    public void setPhoto(List<String> photo) {
        this.photo = photo;
    }

    public void setPrice(PriceProductDto price) {
        this.price = price;
    }

    public void setRecipe(Boolean recipe) {
        isRecipe = recipe;
    }

    public void setSiteSellRemains(Boolean siteSellRemains) {
        isSiteSellRemains = siteSellRemains;
    }

    public void setSticker(String sticker) {
        this.sticker = sticker;
    }
}
