/*
 * Moxy view contract for the product screen. The presenter calls these methods to toggle loading,
 * render product details, related and analog lists, term prices and promo sets, and trigger
 * one-off actions such as opening auth, sharing text or showing media fullscreen.
 * ProductViewStateHolder implements each method as a recorded command.
 */
package productview;

import android.os.Bundle;

import com.renrevia.sklad.data.entity.product.ProductFullInfo;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import com.renrevia.sklad.data.entity.product.ReplacementsTitle;
import com.renrevia.sklad.data.remote.dto.product.ProductTermPriceDto;

import java.util.List;

import moxy.MvpView;
import app.dto.ItemState;
import app.dto.SectionInfo;

public interface ProductView extends MvpView {
    void showLoading(boolean isShow);

    void setProductInfo(ProductFullInfo response);

    void setPromoButtonState(ItemState promoButtonState);

    void showRelatedProducts(List<ProductInfo> products, ReplacementsTitle title);

    void showAnalogProducts(List<ProductInfo> products);

    void selectTermPrice(ProductTermPriceDto termPriceDto);

    void showTermPrices(List<ProductTermPriceDto> termPrices);

    void goToAuth();

    void showBlockPriceInformation(boolean show);

    void scrollToTop();

    void showPromoSet(SectionInfo sectionInfo);

    void shareProduct(String sharedText);

    void startMediaFullScreen(Bundle bundle);
}
