/*
 * Keeps the row's BasketInfo and the last accepted count, writes changes through
 * BasketSyncController and redraws the view from that count. setBasketInfo has to come first:
 * until then the limit is 0 and updateCount ignores every change. Only one change request is
 * pending at a time. Success updates the count and BasketInfo, redraws, notifies and schedules a
 * sync. Failure leaves the count as it was and redraws it.
 */
package editcount.impl;

import app.basket.BasketSyncController;
import app.basket.BasketSyncManager;
import app.util.StringUtils;

import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.basket.BasketInfo;

import editcount.EditCountPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Count editor of one basket row. A change is written to the basket and then a basket sync is
 * scheduled; the count is capped at the row's limit (with or without card, by the loyalty
 * barcode).
 */
public class EditCountPresenterImpl extends EditCountPresenter {

    private final BasketSyncController basketController;
    private final BasketSyncManager basketSync;

    private BasketInfo basketInfo;
    private LoyalInfoModel loyalInfo;
    /**
     * Only setBasketInfo and onCountUpdated set it, so a failed write shows the previous value
     * again.
     */
    private int count = 0;
    /**
     * Disposed before a new request, on a new BasketInfo and on destroy, so a late result cannot
     * overwrite newer state.
     */
    private Disposable countRequest;

    public EditCountPresenterImpl(BasketSyncController basketController, BasketSyncManager basketSync) {
        this.basketController = basketController;
        this.basketSync = basketSync;
    }

    @Override
    public void setLoyalInfo(LoyalInfoModel loyalInfo) {
        this.loyalInfo = loyalInfo;
    }

    @Override
    public void setBasketInfo(BasketInfo basketInfo) {
        // Drops a pending change for the previous row so its result cannot land on this one.
        if (countRequest != null) countRequest.dispose();
        this.basketInfo = basketInfo;
        this.count = basketInfo.getCount();
        showCount();
    }

    @Override
    public void increaseCount() {
        updateCount(count + 1);
    }

    @Override
    public void decreaseCount() {
        // From 0 this gives -1, which updateCount rejects.
        updateCount(count - 1);
    }

    @Override
    public void setEditing(boolean editing) {
        getViewState().setCountViewVisible(!editing);
        getViewState().setCountEditVisible(editing);
        if (editing) {
            getViewState().setCountInEditView(count);
            getViewState().showKeyboard();
        } else {
            getViewState().setCountFromBasket(count);
        }
    }

    @Override
    public void applyNewCount(int newCount) {
        // Closes the edit field first, which shows the old count; a successful write redraws it
        // afterwards.
        setEditing(false);
        // An unchanged count writes nothing; a larger one is cut to the limit, e.g. 12 typed with
        // limit 10 writes 10.
        if (newCount != count) {
            updateCount(Math.min(newCount, getLimit()));
        }
    }

    @Override
    public void onCountTextChanged(int newCount) {
        // Only clamps the field's text; nothing reaches the basket until applyNewCount.
        if (newCount > getLimit()) {
            getViewState().setCountInEditView(getLimit());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countRequest != null) countRequest.dispose();
    }

    private int getLimit() {
        if (basketInfo == null) {
            return 0;
        }
        if (loyalInfo != null && StringUtils.hasText(loyalInfo.getBarcode())) {
            return basketInfo.getLimitWithCard();
        }
        return basketInfo.getLimitWithoutCard();
    }

    private void showCount() {
        getViewState().setEditBlockVisible(count > 0);
        getViewState().setCountFromBasket(count);
        getViewState().setEnabledPlusBtn(count < getLimit());
        // The flag is true when the row has items and is at or over its limit, e.g. count 5, limit
        // 5 gives true; count 0 always gives false.
        getViewState().notifyBasketUpdated(count > 0 && count >= getLimit(), getLimit());
    }

    private void updateCount(int newCount) {
        if (basketInfo == null || newCount < 0) {
            return;
        }
        if (countRequest != null) countRequest.dispose();
        // Set before each request; only the error path resets it to false.
        basketSync.setUserCancelled(true);
        countRequest = basketController.changeBasketProduct(basketInfo, newCount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> onCountUpdated(newCount), throwable -> {
                    basketSync.setUserCancelled(false);
                    showCount();
                });
    }

    private void onCountUpdated(int newCount) {
        count = newCount;
        basketInfo.setCount(newCount);
        showCount();
        getViewState().notifyCountChanged(newCount);
        basketController.scheduleSync();
    }
}
