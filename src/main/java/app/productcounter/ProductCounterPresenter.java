/*
 * Keeps a product's add-to-basket controls in step with its basket count and purchase limit.
 * attachView subscribes to loyalty info and basket sync state and reloads the count. Each load or
 * change sets productCount and switches between the add button and the count editor. The limit,
 * taken from loyalInfo and product, disables plus and caps typed counts. Count changes go through
 * requestCountUpdate, which writes the basket and then redraws and schedules a sync.
 */
package app.productcounter;

import app.basket.BasketSyncController;
import app.basket.BasketSyncManager;
import app.basket2.UserPrefs;
import app.util.StringUtils;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.product.ProductInfo;

import productcount.ProductCountPresenter;
import productcount.ProductCountView;

import io.reactivex.disposables.Disposable;

public class ProductCounterPresenter extends ProductCountPresenter {

    private final BasketSyncManager basketSync;
    private final BasketSyncController productRepository;

    private ProductInfo product = null;

    /**
     * Stays HORIZONTAL until setPriceInfo changes it. Only PRODUCT_CARD changes the basket button
     * text.
     */
    private LayoutType layoutType = LayoutType.HORIZONTAL;

    /**
     * Last count from a load or a completed write, and the base that plus and minus work from.
     */
    private int productCount = 0;
    private LoyalInfoModel loyalInfo = null;

    /**
     * Each request is held so that a newer one of the same kind can dispose it before its result
     * arrives.
     */
    private Disposable loyalInfoRequest;

    private Disposable productRequest;

    private Disposable countRequest;

    private Disposable basketSubscription;

    public ProductCounterPresenter(BasketSyncController productRepository, BasketSyncManager basketSync) {
        this.productRepository = productRepository;
        this.basketSync = basketSync;
    }

    private void disposeCountRequest() {
        if (countRequest != null) {
            countRequest.dispose();
            countRequest = null;
        }
    }

    private void disposeProductRequest() {
        if (productRequest != null) {
            productRequest.dispose();
            productRequest = null;
        }
    }

    private void disposeLoyalInfoRequest() {
        if (loyalInfoRequest != null) {
            loyalInfoRequest.dispose();
            loyalInfoRequest = null;
        }
    }

    @Override
    public void setProduct(ProductInfo product) {
        // Disposing the earlier load keeps a slower, older result from overwriting this product's
        // count.
        disposeProductRequest();

        this.product = product;
        // product must be non-null, because getId is called on it directly.
        productRequest = productRepository.loadProductCount(product.getId())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onProductLimitLoaded, ProductCounterPresenter::onCountError);
    }

    private void updateAddButton() {
        // An unavailable product takes priority over everything else. An available product that is
        // out of stock but flagged not-for-order still falls through to the basket button.
        if (product != null && !product.isAvailable())
            getViewState().setProductIsAbsent();
        else if (product != null && !product.isInStock() && !product.isNotForOrder()) {
            getViewState().setTextBtnAddToBasket(R.string.under_the_order);
            getViewState().setToOrder();
        } else {
            getViewState().setToBasket();
            if (layoutType == LayoutType.PRODUCT_CARD) {
                getViewState().setTextBtnAddToBasket(R.string.add_to_cart);
            } else {
                getViewState().setTextBtnAddToBasket(R.string.add_to_basket);
            }
        }
    }

    private void subscribeLoyalInfo() {
        disposeLoyalInfoRequest();
        loyalInfoRequest = productRepository.loadLoyalInfo()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onLoyalInfoLoaded, ProductCounterPresenter::onCountError);
    }

    /**
     * Returns 0 while loyalInfo or product is missing, so until both load, any count of 0 or more
     * counts as at the limit.
     */
    private int getCardLimit() {
        if (loyalInfo != null) {
            // A barcode with text selects the card limit, for example 5 from getLimitWithCard;
            // otherwise the no-card limit applies.
            if (StringUtils.hasText(loyalInfo.getBarcode())) {
                if (product != null) {
                    return product.getLimitWithCard();
                }
            } else {
                if (product != null) {
                    return product.getLimitWithoutCard();
                }
            }
        }
        return 0;
    }

    private void onCountUpdated(int count) throws Exception {
        productCount = count;

        getViewState().showAddInBasketBlock(productCount <= 0);
        getViewState().showEditCountBlock(productCount > 0);

        if (productCount > 0) {
            // Switches back from the edit field to the count view before the new count is drawn.
            setPlusEnabled(false);
            showBasketCount(productCount);
            updateEnabledPlusBtn();
        } else {
            updateAddButton();
        }

        // Scheduled after every successful write, including a write down to zero.
        productRepository.scheduleSync();
    }

    /**
     * Errors are ignored, so the view keeps showing its previous state.
     */
    private static void onCountError(Throwable throwable) throws Exception {
    }

    /**
     * Same redraw as onCountUpdated, but it does not leave edit mode and does not schedule a sync.
     */
    private void onProductLimitLoaded(Integer count) throws Exception {
        productCount = count;

        getViewState().showAddInBasketBlock(productCount <= 0);
        getViewState().showEditCountBlock(productCount > 0);

        if (productCount > 0) {
            showBasketCount(productCount);
            updateEnabledPlusBtn();
        } else {
            updateAddButton();
        }
    }

    private void onLoyalInfoLoaded(LoyalInfoModel loyalInfoModel) throws Exception {
        // The limit depends on loyalInfo, so the controls are redrawn with the current count.
        this.loyalInfo = loyalInfoModel;
        getViewState().showAddInBasketBlock(productCount <= 0);
        getViewState().showEditCountBlock(productCount > 0);

        if (productCount > 0) {
            showBasketCount(productCount);
            updateEnabledPlusBtn();
        } else {
            updateAddButton();
        }
    }

    /**
     * Any emission, true or false, reloads the count for the current product.
     */
    private void onBasketChanged(Boolean isChanged) throws Exception {
        if (product != null) {
            setProduct(product);
        }
    }

    private void showBasketCount(int productCount) {
        // With a session, a count at or over the limit shows the limit: a count of 7 with a limit
        // of 5 shows 5. Without a session, the raw count is shown.
        if (UserPrefs.getInstance().hasSession()) {
            if (isLimitReached()) {
                getViewState().setCountProductFromBasket(getCardLimit());
            } else {
                getViewState().setCountProductFromBasket(productCount);
            }
        } else {
            getViewState().setCountProductFromBasket(productCount);
        }
    }

    private void subscribeBasketChanges() {
        basketSubscription = productRepository.observeSyncState()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onBasketChanged);
    }

    private void requestCountUpdate(int newCount) {
        disposeCountRequest();
        // The flag is set before the write, and only the error path sets it back to false.
        basketSync.setUserCancelled(true);
        // productCount changes only when the write completes. Two quick plus clicks from 2
        // therefore both request 3, and the second disposes the first.
        countRequest = productRepository.addBasketProduct(product, newCount)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> onCountUpdated(newCount), throwable -> basketSync.setUserCancelled(false));
    }

    /**
     * Disposing here pairs with subscribeBasketChanges in attachView, which stores a fresh subscription.
     */
    @Override
    public void detachView(final ProductCountView view) {
        super.detachView(view);
        if (basketSubscription != null) basketSubscription.dispose();
    }

    @Override
    public void onCountChanged(int count) {
        // Only typed values above the limit are reset: typing 9 with a limit of 5 puts 5 back in
        // the edit field. productCount is not touched here.
        if (count > getCardLimit()) {
            getViewState().setCountProductFromBasketInEditView(getCardLimit());
        }
    }

    @Override
    public void setPlusEnabled(boolean editMode) {
        getViewState().showCountEdit(editMode);
        getViewState().showCountView(!editMode);
        if (editMode) {
            getViewState().setCountProductFromBasketInEditView(productCount);
            getViewState().showKeyboard();
        } else {
            getViewState().setCountProductFromBasket(productCount);
        }
    }

    /**
     * Loyal info and basket changes are subscribed on every attachView. A product set before the view
     * attached is reloaded here.
     */
    @Override
    public void attachView(final ProductCountView view) {
        super.attachView(view);

        subscribeLoyalInfo();
        subscribeBasketChanges();

        if (product != null) {
            setProduct(product);
        }
    }

    private void updateEnabledPlusBtn() {
        // Plus stays enabled only while the count is below the limit: 4 with a limit of 5 enables
        // it, and 5 disables it.
        getViewState().setEnabledPlusBtn(!(productCount >= getCardLimit()));
    }

    private boolean isLimitReached() {
        return productCount >= getCardLimit();
    }

    @Override
    public void onMinusClicked() {
        requestCountUpdate(productCount - 1);
    }

    @Override
    public void onPlusClicked() {
        requestCountUpdate(productCount + 1);
    }

    @Override
    public void onEditClicked() {
        // Behaves as a plus click and requests one more item.
        onPlusClicked();
    }

    @Override
    public void setPriceInfo(LayoutType layoutType) {
        // Only stored here; it takes effect the next time updateAddButton runs.
        this.layoutType = layoutType;
    }

    @Override
    public void onBasketCountChanged(int newCount) {
        // The count is written as given; capping to the limit happens only in the edit field
        // through onCountChanged.
        requestCountUpdate(newCount);
    }

}
