/*
 * Defines every call the delivery screen can receive, as a Moxy MvpView; DeliveryViewState
 * implements it to queue and replay these calls. The methods cover the address field and map,
 * pickup and delivery modes, time slots, pharmacy display, loading flags and validation errors.
 * The one default method is built from two of the others.
 */
package delivery;

import com.renrevia.sklad.data.entity.basket.PreOrderInfo;
import com.renrevia.sklad.data.entity.profile.ProfileInfo;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.search.SuggestItem;

import app.model.DaySlots;
import app.product.model.ProductAvailabilityLegend;

import java.util.List;

import moxy.MvpView;

public interface DeliveryView extends MvpView {
    void showAvailabilityLegend(final ProductAvailabilityLegend legend);

    void setTimeSlots(List<String> timeSlots);

    void showValidatedPharmacies(List<PreOrderInfo> preOrderInfoList);

    void setMarkerToPoint(Point point);

    void showErrorCheckDelivery(String deliveryAddress);

    /**
     * The three values reach DeliveryViewState in this order. The state and its command give them
     * other names but keep their positions, so the view gets them back unchanged.
     */
    void showPickupModeWithoutCard(String storeDeliveryPeriod,
                                   double distanceFrom,
                                   double durationTo);

    void enableTimeSlots(boolean enable);

    void showProductsIsAbsent();

    void setAddressString(String addressString);

    void showPayButton(boolean enable);

    void showErrorLoadData();

    void setAllowDelivery(boolean delivery, boolean pickup);

    void showValidationErrorPhoneNumber(int resultCode);

    void setProfileInfo(ProfileInfo info);

    void moveMapToPoint(Point point);

    void hidePharmacy();

    void showCity(boolean visible);

    void showDeliveryTimeSlots(List<DaySlots> daySlots);

    void showLoading(boolean loading);

    void showInaccessibleProductsExcluded();

    void switchMap(boolean enable);

    void showErrorFindAddress();

    void publicResultSearch(List<SuggestItem> results);

    void showErrorNotDeliveryByAddress();

    void showPickupMode();

    void showDeliveryMode();

    void showDeliveryTimeInfo(boolean isZeroDay);

    void showValidationErrorEmptyPhone();

    void removeMarker();

    void showPharmacy(PreOrderInfo preOrderInfo);

    void clearState();

    void clearValidationError();

    void setCity(String title);

    void showPickupModeWithoutPeriod(String city,
                            String storeDeliveryPeriod,
                            double distanceFrom,
                            double durationTo);

    void startLoadingFindAddress();

    void showLoadingDeliveryAddress(boolean isShow);

    /**
     * Clears the typed address and its marker on the map.
     */
    default void resetAddressState() {
        // The text is cleared before the marker is removed. On DeliveryViewState each call becomes
        // its own AddToEndStrategy command, so a replay repeats the same two steps in that order.
        setAddressString("");
        removeMarker();
    }
}
