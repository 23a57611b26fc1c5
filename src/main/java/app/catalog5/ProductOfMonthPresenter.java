/*
 * Keeps a group product and, on first view attach, shows it, or goes back through the router if no
 * product was set. Applying a filter clears the stored filters for the product-of-the-month group
 * and opens the catalog screen with that group and the chosen category type. The router comes from
 * attachTracker and the product from setProduct. Both must be set before the first attach and
 * before applyFilter.
 */
package app.catalog5;

import com.renrevia.sklad.data.entity.product.GroupProduct;

import app.catalog.CatalogScreenSettings;
import catalog.CategoryProductType;
import app.navigation.Router;
import app.repository.FilterRepository;
import app.rx.ErrorHandlerCallback;

import product.config.ConfigPresenter;

public class ProductOfMonthPresenter extends ConfigPresenter {

    private GroupProduct groupProduct;
    private FilterRepository repository;
    private Router view;


    public ProductOfMonthPresenter(FilterRepository repository) {
        this.repository = repository;
    }

    // Runs when the view is attached for the first time.
    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // A product given through setProduct before the first attach is shown directly; otherwise
        // loadConfig leaves the screen.
        if (groupProduct == null) {
            loadConfig();
        } else {
            getViewState().showProduct(groupProduct);
        }
    }

    @Override
    public void applyFilter(CategoryProductType type) {
        // The clear is only subscribed here and is not awaited, so the catalog screen opens at
        // once; any error goes to ErrorHandlerCallback with the router.
        repository.clearFiltersAsync(0L, GroupProduct.PRODUCT_OF_MONTH.getIdentifier(), false)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlerCallback<>(view));

        view.openScreenWithData("screen_catalog", new CatalogScreenSettings(groupProduct, type));
    }

    @Override
    public void loadConfig() {
        view.goBack();
    }

    @Override
    public void attachTracker(Router goBack) {
        this.view = goBack;
    }

    @Override
    public void setProduct(GroupProduct product) {
        groupProduct = product;
    }
}
