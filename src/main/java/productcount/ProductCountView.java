/*
 * Operations the product counter presenter can request: showing or hiding the add-to-basket, count
 * and edit blocks, setting counts, the plus-button state, the button text by resource id, and the
 * keyboard.
 */
package productcount;

import moxy.MvpView;

public interface ProductCountView extends MvpView {

    void showKeyboard();

    void showAddInBasketBlock(boolean show);

    void setProductIsAbsent();

    void setToOrder();

    void showCountView(boolean show);

    void showEditCountBlock(boolean show);

    void setToBasket();

    void setCountProductFromBasket(int count);

    void setCountProductFromBasketInEditView(int count);

    void setEnabledPlusBtn(boolean enable);

    void setTextBtnAddToBasket(int resId);

    void showCountEdit(boolean needShow);
}
