/*
 * A plain mutable holder with one getter and one setter per field and no checks. Each field is
 * null until its setter is called.
 */
package product;

import com.renrevia.sklad.data.entity.product.ProductFullInfo;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.remote.dto.product.ProductTermPriceDto;

import java.util.List;

/**
 * A product card's data: the product, its term prices and the recommended and replacement
 * products.
 */
public class ProductDetails {
    private ProductFullInfo productInfo;
    private List<ProductTermPriceDto> termPrices;
    /**
     * Recommended and replacement products share the ProductInfo type, so only the field they are
     * stored in tells them apart.
     */
    private List<ProductInfo> recommendedProducts;
    private List<ProductInfo> replacementProducts;

    public ProductFullInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductFullInfo productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * Getters return the stored list itself, so changes made through the returned list show up in
     * this object.
     */
    public List<ProductTermPriceDto> getTermPrices() {
        return termPrices;
    }

    /**
     * The setter keeps the caller's list rather than a copy, so later changes to that list are
     * visible here too.
     */
    public void setTermPrices(List<ProductTermPriceDto> termPrices) {
        this.termPrices = termPrices;
    }

    public List<ProductInfo> getRecommendedProducts() {
        return recommendedProducts;
    }

    public void setRecommendedProducts(List<ProductInfo> recommendedProducts) {
        this.recommendedProducts = recommendedProducts;
    }

    public List<ProductInfo> getReplacementProducts() {
        return replacementProducts;
    }

    public void setReplacementProducts(List<ProductInfo> replacementProducts) {
        this.replacementProducts = replacementProducts;
    }
}
