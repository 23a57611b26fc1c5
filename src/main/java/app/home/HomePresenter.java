/*
 * Abstract Moxy presenter contract for the home screen, typed to HomeView. Subclasses implement
 * the actions the screen forwards (products, offers, orders, search, adverts, navigation). They
 * also keep the city and search list that are read and written through the get/set pairs. Its only
 * concrete code is view().
 */
package app.home;

import com.renrevia.sklad.data.entity.offer.BaseOffer;
import com.renrevia.sklad.data.entity.order.OrderInfo;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.search.PropertiesInfo;
import com.renrevia.sklad.data.entity.search.Search;

import java.util.List;

import app.dto.AdResponse;
import app.navigation.Router;
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

import moxy.MvpPresenter;

public abstract class HomePresenter extends MvpPresenter<HomeView> {
    /**
     * Returns Moxy's view state rather than a live view, so subclass calls made through it are
     * queued and still reach views attached later.
     */
    protected HomeView view() {
        return getViewState();
    }

    public abstract void openSameCategory(ProductInfo product);

    public abstract void onSearchProductSelected(ProductInfo product);
    public abstract void loadUnfinishedOrders();
    public abstract void pauseVideoAdvert();
    public abstract void resumeVideoAdvert();
    public abstract void openSpecialOffers();
    public abstract void goBack();
    public abstract void removeCreative(CreativeQuery creativeQuery);
    public abstract void markBlockPriceInformationClosed();
    public abstract void onProductViewed(ProductInfo product);
    public abstract void onPropertiesChanged(PropertiesInfo properties);
    public abstract void onOrderClicked(OrderInfo order);
    public abstract void onSearchSubmitted(String city);
    public abstract void setRouter(Router router);
    public abstract void openLandlord();
    public abstract void openLastBuyProducts();
    public abstract void openAdvertAction(AdResponse ad);
    public abstract void releasePlayer();
    public abstract void openNotifications();
    public abstract void onAdvertShown(AdResponse ad);
    public abstract void onOfferClicked(BaseOffer offer);
    public abstract void openVacancy();
    public abstract void openCityPicker();
    public abstract Boolean isVideoNotPlaying();
    public abstract String getCity();
    public abstract List<Search> getSearches();
    public abstract void openScanner();

    /**
     * The base class stores neither searches nor city, so what getSearches and getCity return
     * after these setters is up to the subclass.
     */
    public abstract void setSearches(List<Search> searches);
    public abstract void setCity(String city);
}
