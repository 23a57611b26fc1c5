/*
 * Declares the single view callback, which shows a product.
 */
package product.config;

import com.renrevia.sklad.data.entity.product.GroupProduct;

import moxy.MvpView;

public interface ConfigView extends MvpView {
    void showProduct(GroupProduct product);
}
