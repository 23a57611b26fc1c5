/*
 * Serializable holder of search inputs: a query, a name, an optional group product, a filter and a
 * flag. Because the constructor is private, instances are created only through forQuery and
 * forName.
 */
package app.search;

import catalog.CategoryProductType;

import com.renrevia.sklad.data.entity.product.GroupProduct;

import java.io.Serializable;

public class SearchParams implements Serializable {

    private String query;
    private CategoryProductType filter;
    private GroupProduct product;
    private String name;
    /**
     * No method here sets flag, so an instance from forQuery or forName reports isFlag() as false.
     */
    private boolean flag;

    public static SearchParams forQuery(String query) {
        SearchParams params = new SearchParams();
        params.setQuery(query);
        return params;
    }

    public static SearchParams forName(String name) {
        SearchParams params = new SearchParams();
        params.setName(name);
        return params;
    }

    private SearchParams() {}

    public String getQuery() {
        return query;
    }

    public GroupProduct getProduct() {
        return product;
    }

    public String getName() {
        return name;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setFilter(CategoryProductType filter) {
        this.filter = filter;
    }

    public void setProduct(GroupProduct product) {
        this.product = product;
    }

    public void setName(String name) {
        this.name = name;
    }

}
