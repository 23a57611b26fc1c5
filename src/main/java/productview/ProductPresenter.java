package productview;

import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.product.ProductInfo;

import java.util.List;

import moxy.MvpPresenter;
import app.product.model.ProductMediaItem;
import app.navigation.Router;

/**
 * Presenter contract for the product screen, driving a ProductView through MvpPresenter. It
 * declares only abstract callbacks and keeps no state, so every event listed here has to be
 * handled by a concrete subclass.
 */
public abstract class ProductPresenter extends MvpPresenter<ProductView> {

    public abstract void onProductSelected(ProductInfo product);

    public abstract void onShareClick();

    public abstract void onTermSelected(int position);

    public abstract void setRouter(Router router);

    public abstract void onProductIdLoaded(long productId);

    public abstract void setShortView();

    public abstract void onStart();

    public abstract void onFilterAttributeSelected(FilterAttributeType attributeType);

    public abstract void onVariantSelected(long value);

    public abstract void onRatingsClick();

    public abstract void onRefresh();

    public abstract void onMediaClick(List<ProductMediaItem> productMedia, int position);

    public abstract void onAddToCart();

    public abstract void onAvailabilityClick();

    public abstract void loadDescription();

    public abstract void onPromoSetBasketClick();

    public abstract void onAllPromoSetsClick();

    public abstract void onPromoSetAvailabilityClick();

    public abstract void onAnalogSelected(long productId);

    public abstract void onSearchClick();
}
