/*
 * Abstract presenter for the product counter: subclasses react to count edits, plus, minus and
 * edit taps and basket count changes, take the product and price layout type, and drive
 * ProductCountView.
 */
package productcount;

import app.productcounter.LayoutType;
import com.renrevia.sklad.data.entity.product.ProductInfo;
import moxy.MvpPresenter;

public abstract class ProductCountPresenter extends MvpPresenter<ProductCountView> {

    public abstract void onCountChanged(int count);

    public abstract void onPlusClicked();

    public abstract void onMinusClicked();


    public abstract void setProduct(ProductInfo product);

    public abstract void onEditClicked();

    public abstract void setPriceInfo(LayoutType type);

    public abstract void setPlusEnabled(boolean enable);

    public abstract void onBasketCountChanged(int count);
}
