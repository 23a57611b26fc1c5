package ui.notification.presenter;

import favorite.FavoriteContractPresenter;
import viewstate.ViewStateBase;

import mvp.BaseView;
import mvp.PresenterFactory;

/**
 * create() returns a FavoriteContractPresenter as the view state.
 */
public class NotificationViewStateProvider extends PresenterFactory {
    @Override
    public ViewStateBase<? extends BaseView> create() {
        return new FavoriteContractPresenter();
    }
}
