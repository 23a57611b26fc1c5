/*
 * Declares the calls a navigation host view receives: badge counts, contact and coupon updates,
 * screen openings, a bottom sheet and an app restart. NavigationEventDispatcher implements this
 * interface, queuing each call before forwarding it.
 */
package app.navigation.events;

import com.renrevia.sklad.data.entity.CouponInfo;
import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.settings.ReplaceApp;
import com.renrevia.sklad.data.entity.settings.SettingsInfo;

import moxy.MvpView;

public interface NavigationListener extends MvpView {

    void setCountFavorite(int countFavorite);
    void navigateToLoyaltyProgram();
    void updateBasketCount(int productsCount);
    void openOrderScreen(ProductInfo productInfo);
    void openSearchScreen(String searchString);
    /**
     * id is a boxed Long, so callers may pass null, and the dispatcher forwards it unchanged.
     */
    void openProductScreen(Long id);
    void updateCouponInfo(CouponInfo couponInfo);
    void showReplaceAppBottomSheet(ReplaceApp replaceApp);
    void navigateToBuyPeriod();
    void updateContacts(SettingsInfo settingsInfo);

    void restartApp();
    void setCountNotification(int countNotification);

    void openCatalogScreen(FilterAttributeType filterAttributeType);
}
