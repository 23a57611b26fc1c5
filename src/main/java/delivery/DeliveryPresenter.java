/*
 * Declares the presenter contract for the delivery screen as a Moxy MvpPresenter bound to
 * DeliveryView. Every method is abstract, so a subclass supplies all of the behaviour. The
 * argument types tie it to PreOrderInfo, map Points, search suggestions and a Router.
 */
package delivery;

import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.search.SuggestItem;

import app.navigation.Router;

import moxy.MvpPresenter;

public abstract class DeliveryPresenter extends MvpPresenter<DeliveryView> {
    public abstract void setPreOrder(final PreOrderInfo preOrderInfo);

    public abstract void setTimeSlotIndex(final int timeSlotIndex);

    public abstract void setLoading(final boolean loading);

    public abstract void setValidationErrorCode(final int validationErrorCode);

    public abstract void selectSuggestion(SuggestItem item);

    public abstract void findAddress();

    public abstract void checkDelivery(final String address);

    public abstract void setDeliveryAddress(Router router);

    public abstract void setPayEnabled(boolean payEnabled);

    public abstract void selectProduct(ProductInfo productInfo);

    public abstract void clearSelection();

    public abstract void resetMap();

    public abstract void moveMap(Point endPoint);

    public abstract void refresh();

    public abstract void choosePharmacy(String pharmacyId, PreOrderInfo info);

    public abstract void loadPharmacies();

    /**
     * point is a boxed Double array, so its elements may be null, and the signature does not fix
     * its length.
     */
    public abstract void setDeliveryPoint(String id,
                          String address,
                          String addressStreet,
                          String addressNum,
                          Double[] point);

    public abstract void reloadDelivery();

    public abstract void reloadOffers();

    public abstract void searchCity(String query);

    /**
     * resolveTimeSlot and countTimeSlots are the only methods here that return a value; each takes
     * an int and returns an int.
     */
    public abstract int resolveTimeSlot(int selectedPosition);

    public abstract int countTimeSlots(int daySlotIndex);

    public abstract void clearErrors();

    public abstract void confirmOrder();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void addPreOrder(PreOrderInfo mPreOrder);
}
