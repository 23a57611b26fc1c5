/*
 * Describes one line item of an order as Gson reads it from JSON. Each private field is bound to a
 * JSON key by its SerializedName annotation, and the getter and setter pairs only read and write
 * those fields, with no checks or conversion. Every field uses a wrapper or reference type, so a
 * key missing from the response leaves the matching getter returning null.
 */
package com.renrevia.sklad.data.remote.dto.order;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OrderItemDto {
    @SerializedName("allowDelivery")
    private Boolean allowDelivery;
    @SerializedName("count")
    private Integer count;
    /**
     * The JSON key is the upper-case "ID", and Gson matches key names exactly, so a lower-case
     * "id" key would leave this field null.
     */
    @SerializedName("ID")
    private Long id;
    @SerializedName("images")
    private List<String> images;
    @SerializedName("name")
    private String name;
    @SerializedName("price")
    private Float price;
    @SerializedName("productID")
    private Long productId;
    @SerializedName("isRecipe")
    private Boolean isRecipe;
    @SerializedName("isUnknownProduct")
    private Boolean isUnknownProduct;
    /**
     * Deserialization accepts either key name. If a response carries both, the one that appears
     * later in the JSON overwrites the earlier one. Serialization writes only
     * "availabilityDescription".
     */
    @SerializedName(value = "availabilityDescription", alternate = {"unavailabilityDescription"})
    private String unknownProductDescription;
    @SerializedName("statusDateOld")
    private String statusDateOld;

    public Boolean getAllowDelivery() {
        return allowDelivery;
    }

    public Integer getCount() {
        return count;
    }

    public Long getId() {
        return id;
    }

    public List<String> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public Float getPrice() {
        return price;
    }

    public Long getProductId() {
        return productId;
    }

    /**
     * Returns the raw Boolean, so callers get null rather than false when "isRecipe" was absent.
     */
    public Boolean getRecipe() {
        return isRecipe;
    }

    public String getStatusDateOld() {
        return statusDateOld;
    }

    public Boolean getUnknownProduct() {
        return isUnknownProduct;
    }

    public String getUnknownProductDescription() {
        return unknownProductDescription;
    }

    public void setAllowDelivery(Boolean allowDelivery) {
        this.allowDelivery = allowDelivery;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setRecipe(Boolean recipe) {
        isRecipe = recipe;
    }

    public void setStatusDateOld(String statusDateOld) {
        this.statusDateOld = statusDateOld;
    }

    public void setUnknownProduct(Boolean unknownProduct) {
        isUnknownProduct = unknownProduct;
    }

    public void setUnknownProductDescription(String unknownProductDescription) {
        this.unknownProductDescription = unknownProductDescription;
    }
}
