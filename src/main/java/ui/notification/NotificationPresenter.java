package ui.notification;

import app.navigation.Router;

import com.renrevia.sklad.data.entity.notification.NotificationItemModel;

import java.util.List;

import moxy.MvpPresenter;

/**
 * Actions the notification screen hands to its presenter: refresh, retry, item clicks and menu
 * selection.
 */
public abstract class NotificationPresenter extends MvpPresenter<NotificationView> {

    public abstract void markItemsRead(List<NotificationItemModel> items);
    public abstract void onRefresh();
    public abstract void onItemClick(final NotificationItemModel product);
    public abstract void setRouter(Router router);
    public abstract void goBack();

    /** The screen the calls go to: the view state, which hands each on to the attached view. */
    protected NotificationView getView() {
        return getViewState();
    }
}
