/*
 * Callbacks the home presenter drives through Moxy: loading and refresh indicators, product and
 * offer lists, bottom adverts as video, GIF or image, unfinished orders, the current city, the
 * notifications icon and navigation to basket or main. Each method has a matching command in
 * HomeViewState that replays it to views attached later.
 */
package app.home;

import androidx.media3.exoplayer.ExoPlayer;

import com.renrevia.sklad.data.entity.offer.BaseOffer;
import com.renrevia.sklad.data.entity.order.OrderInfo;
import com.renrevia.sklad.data.entity.product.ProductInfo;

import java.util.List;

import app.dto.AdResponse;
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery;

import moxy.MvpView;

public interface HomeView extends MvpView {
    void showLoading(boolean b);

    void showContentScreen();

    /**
     * Receives a player created elsewhere together with the ad; HomeViewState keeps both in the
     * queued command, so a replay hands the same player instance to the new view.
     */
    void showBottomVideoAdvert(AdResponse ad, ExoPlayer player);

    void showBottomGifAdvert(AdResponse ad);

    void showBottomImageAdvert(AdResponse ad);

    void showIcons(List<BaseOffer> offers);

    void showLastBuyProducts(List<ProductInfo> products);
    void showSpecialOffers(List<ProductInfo> products);
    void showAprilOffers(List<ProductInfo> products);
    void showYouWatchedProducts(List<ProductInfo> products);

    void showOffers(List<BaseOffer> offers);

    void showBrands(List<BaseOffer> brands);

    /**
     * Receives a list, unlike HomePresenter.removeCreative, which takes one query.
     */
    void setCreatives(List<CreativeQuery> creatives);

    void showUnfinishedOrders(List<OrderInfo> orders);

    void setCurrentCity(String city);

    void showRefreshProgress(boolean refreshing);

    void showInaccessibleProductsExcluded();

    void showOffersBottom(List<BaseOffer> offersBottom);

    void showBlockPriceInformation(boolean visible);

    void goToBasket();

    void goToMain();

    void updateNotificationsIcon(boolean isEnabled);
}
