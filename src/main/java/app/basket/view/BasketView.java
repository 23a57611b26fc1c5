/*
 * Lists every call a presenter can make on the basket screen, each taking at most flags, strings,
 * a FullBasketInfo or a product list. BasketViewState implements the same interface and turns each
 * call into a Moxy command whose strategy decides whether a view attached later gets that call
 * replayed.
 */
package app.basket.view;

import com.renrevia.sklad.data.entity.basket.FullBasketInfo;
import com.renrevia.sklad.data.entity.product.ProductInfo;

import java.util.List;

import moxy.MvpView;

public interface BasketView extends MvpView {

    void showMessage(boolean show, String message);

    void showApplyPromoError();

    void showDeletePromoErrorMessage(String message);

    void clearBasket();

    void updatePromocodeViewState(String promocode);

    void showElectronicCheckReminder();

    void showApplyPromoErrorMessage(String promocode);

    void showPromoBlock(boolean show);

    void updateProductsList(FullBasketInfo basketInfo);

    void showYouMayNeedSection(boolean show);

    void showLoading(boolean show);

    void showSuccessPromoMessage(String message);

    void setErrorUpdateBasket();

    void showBlockPriceInformation(boolean show);

    void showDeletePromoError();

    void showNeedAuthorized();

    void showAds(boolean show);

    void showBookButton(boolean show);

    void setAdditionalSalesProductList(List<ProductInfo> additionalSalesProductList);

    void showSendingPromo(boolean show);
}
