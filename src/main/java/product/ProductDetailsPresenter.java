/*
 * Declares, without implementing, the presenter operations for the product details screen:
 * receiving product data, a router, quantity, form field edits, send and back.
 */
package product;

import com.renrevia.sklad.data.entity.product.ProductFullInfo;

import app.navigation.Router;

import moxy.MvpPresenter;

public abstract class ProductDetailsPresenter extends MvpPresenter<ProductDetailsViewContract> {

    public abstract void setProductInfo(ProductFullInfo productFullInfo);

    public abstract void setCityInfo(Router view);

    public abstract void setQuantity(int quantity);

    public abstract void onSendClick();

    public abstract void onNameChanged(String name);

    public abstract void onPhoneChanged(String phone);

    public abstract void onCommentChanged(String comment);

    public abstract void onBackPressed();

}
