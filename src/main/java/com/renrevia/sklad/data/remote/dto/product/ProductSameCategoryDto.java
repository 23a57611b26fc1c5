/*
 * Reads a titled group of products with an alert text and turns it into a ProductSameCategory
 * entity through toEntity.
 */
package com.renrevia.sklad.data.remote.dto.product;

import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.product.ProductSameCategory;

import app.mapper.ProductMapper;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductSameCategoryDto {
    @SerializedName("alert")
    private String alert;
    @SerializedName("products")
    private List<SmallInfoByProductDto> products;
    @SerializedName("title")
    private String title;

    /**
     * Converts each product record through ProductMapper into a ProductInfo, keeping list order. A
     * response without the "products" key leaves products null, and the loop then throws
     * NullPointerException. An empty list yields an entity with an empty product list.
     */
    public ProductSameCategory toEntity() {
        List<ProductInfo> productEntities = new ArrayList<>();
        for (SmallInfoByProductDto productDto : products) {
            productEntities.add(ProductMapper.fromSmallInfo(productDto, ProductInfo.class));
        }
        ProductSameCategory productSameCategory = new ProductSameCategory();
        productSameCategory.setTitle(title);
        productSameCategory.setAlert(alert);
        productSameCategory.setProducts(productEntities);
        return productSameCategory;
    }
}
