package notification;

import mvp.BaseView;
import mvp.PresenterFactory;

import ui.notification.NotificationViewState;

import viewstate.BaseViewState;

/**
 * Supplies NotificationViewState as this screen's view state.
 */
public class NotificationModule extends PresenterFactory {

    @Override
    public BaseViewState<? extends BaseView> createPresenter() {
        return new NotificationViewState();
    }
}
