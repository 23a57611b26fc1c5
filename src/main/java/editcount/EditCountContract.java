package editcount;

import moxy.MvpView;

/**
 * View side of the basket row's count editor (EditCountView): the add button or the plus/minus
 * block, the count text and its edit field.
 */
public interface EditCountContract extends MvpView {

    void showKeyboard();

    void notifyCountChanged(int count);

    void setCountViewVisible(boolean isVisible);

    void setEditBlockVisible(boolean isVisible);

    void notifyBasketUpdated(boolean isAdded, int count);

    void setCountFromBasket(int count);

    void setCountInEditView(int count);

    void setEnabledPlusBtn(boolean isEnabled);

    void setCountEditVisible(boolean isVisible);
}
