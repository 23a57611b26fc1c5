package app.catalog;

import com.renrevia.sklad.data.db.FilterKey;
import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.offer.BaseOffer;
import com.renrevia.sklad.data.entity.product.GroupProduct;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import catalog.CategoryProductType;

/**
 * What the catalog screen lists, handed to it as the screen argument. Each constructor sets one
 * source and leaves the others null: a category, a product group (optionally narrowed to a
 * category type), a preset filter attribute, an offer or a fixed list of product ids.
 */
public class CatalogScreenSettings implements Serializable {

    private FilterKey category;
    private GroupProduct groupProduct;
    private CategoryProductType categoryProductType;
    private FilterAttributeType filterPreset;
    private BaseOffer offer;
    private List<Long> products;

    /**
     * A category or discount offer; the offer keeps its own ids.
     */
    public CatalogScreenSettings(BaseOffer offer) {
        this.offer = offer;
    }

    public CatalogScreenSettings(FilterKey category) {
        this.category = category;
    }

    public CatalogScreenSettings(FilterAttributeType filterPreset) {
        this.filterPreset = filterPreset;
    }

    public CatalogScreenSettings(GroupProduct groupProduct) {
        this.groupProduct = groupProduct;
    }

    /**
     * Either argument may be null.
     */
    public CatalogScreenSettings(GroupProduct groupProduct, CategoryProductType categoryProductType) {
        this.groupProduct = groupProduct;
        this.categoryProductType = categoryProductType;
    }

    /**
     * A fixed list holding this one product.
     */
    public CatalogScreenSettings(long productId) {
        this.products = Collections.singletonList(productId);
    }

    public FilterKey getCategory() {
        return category;
    }

    public GroupProduct getGroupProduct() {
        return groupProduct;
    }

    public CategoryProductType getCategoryProductType() {
        return categoryProductType;
    }

    public FilterAttributeType getFilterPreset() {
        return filterPreset;
    }

    /**
     * Null unless the screen shows a fixed list of product ids.
     */
    public List<Long> getProducts() {
        return products;
    }
}
