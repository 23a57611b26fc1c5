/*
 * Declares what a product configuration presenter over a ConfigView must provide; reset is the
 * only concrete method.
 */
package product.config;

import com.renrevia.sklad.data.entity.product.GroupProduct;

import catalog.CategoryProductType;
import app.navigation.Router;
import moxy.MvpPresenter;

public abstract class ConfigPresenter extends MvpPresenter<ConfigView> {
    public abstract void setProduct(GroupProduct product);
    public abstract void applyFilter(CategoryProductType categoryProductType);
    public abstract void attachTracker(Router router);
    public abstract void loadConfig();

    /** The screen's back (CategoryDiscountFragment.handleBack): leaves as loadConfig does. */
    public void reset() {
        loadConfig();
    }

}
