package com.renrevia.sklad.data.remote.dto.order;

import java.util.List;

import pj.c_2;

/**
 * Order line item. Every field is a wrapper type and stays null until set, so callers must check
 * each getter's result before unboxing it.
 */
public class OrderItemDto {
    @c_2("allowDelivery")
    private Boolean allowDelivery;
    @c_2("count")
    private Integer count;
    @c_2("ID")
    private Long id;
    @c_2("images")
    private List<String> images;
    @c_2("name")
    private String name;
    @c_2("price")
    private Float price;
    @c_2("productID")
    private Long productId;
    @c_2("isRecipe")
    private Boolean isRecipe;
    @c_2("isUnknownProduct")
    private Boolean isUnknownProduct;
    @c_2(value = "availabilityDescription", alternate = {"unavailabilityDescription"})
    private String unknownProductDescription;
    @c_2("statusDateOld")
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
     * The accessor drops the "is" prefix of its field: getRecipe and setRecipe work on isRecipe.
     */
    public Boolean getRecipe() {
        return isRecipe;
    }

    public String getStatusDateOld() {
        return statusDateOld;
    }

    /**
     * getUnknownProduct and setUnknownProduct work on isUnknownProduct. The description field has
     * its own accessor pair below.
     */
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
