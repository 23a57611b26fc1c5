/*
 * Abstract contract between the count editor's view and its presenter; EditCountPresenterImpl
 * implements each action against the basket.
 */
package editcount;

import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.basket.BasketInfo;

import moxy.MvpPresenter;

/**
 * Actions of the basket row's count editor.
 */
public abstract class EditCountPresenter extends MvpPresenter<EditCountContract> {

    /**
     * The loyalty info decides which of the row's two limits applies.
     */
    public abstract void setLoyalInfo(LoyalInfoModel loyalInfo);

    public abstract void setBasketInfo(BasketInfo basketInfo);

    public abstract void increaseCount();

    public abstract void decreaseCount();

    public abstract void setEditing(boolean editing);

    /**
     * Takes the count typed in the edit field; the implementation caps it at the row limit.
     */
    public abstract void applyNewCount(int count);

    public abstract void onCountTextChanged(int count);
}
