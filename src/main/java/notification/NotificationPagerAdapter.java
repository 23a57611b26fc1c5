/*
 * Pager adapter for three notification tabs: all, order and offer. It keeps the latest
 * NotificationModel and the fragment it last created for each tab. setNotifications pushes new
 * lists into any existing tab fragments, then calls notifyDataSetChanged so page titles with
 * counts are rebuilt. getItem seeds newly created fragments from the same model. A tab whose list
 * is empty or missing shows a count of zero and starts with an empty list.
 */
package notification;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.notification.NotificationItemModel;
import com.renrevia.sklad.data.entity.notification.NotificationModel;

import java.util.ArrayList;
import java.util.List;

import notificationitems.NotificationItemsFragment;


import pager.BaseFragmentPagerAdapter;

import app.util.CollectionUtils;

public class NotificationPagerAdapter extends BaseFragmentPagerAdapter {
    private NotificationItemsFragment orderFragment;
    /**
     * The index order here fixes the tab order used by every switch below: 0 is all, 1 is order, 2
     * is offer.
     */
    private final int[] tabTitles = new int[] {R.string.notification_tab_all, R.string.notification_tab_order, R.string.notification_tab_offer};
    private NotificationModel notificationModel = null;
    private NotificationItemsFragment offerFragment;
    private NotificationItemsFragment allFragment;

    public NotificationPagerAdapter(FragmentManager fm) {
        // Only the visible tab fragment is moved to the resumed state.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * The stored count is reported only when the matching list is non-empty. For example, a model
     * with countOrder 5 but an empty order list gives 0 for tab 1.
     */
    private int countFor(int position) {
        if (notificationModel == null) return 0;
        switch (position) {
            case 0:
                return CollectionUtils.isNotEmpty(notificationModel.getListNotificationTypeAll()) ? notificationModel.getCountAll() : 0;
            case 1:
                return CollectionUtils.isNotEmpty(notificationModel.getListNotificationTypeOrder()) ? notificationModel.getCountOrder() : 0;
            case 2:
                return CollectionUtils.isNotEmpty(notificationModel.getListNotificationTypeOffer()) ? notificationModel.getCountOffer() : 0;
            default:
                return 0;
        }
    }

    /**
     * A new empty list is returned instead of null, so a fragment created before any data arrives
     * starts out empty.
     */
    private List<NotificationItemModel> itemsFor(int position) {
        if (notificationModel == null) return new ArrayList<>();
        switch (position) {
            case 0:
                return CollectionUtils.isNotEmpty(notificationModel.getListNotificationTypeAll()) ? notificationModel.getListNotificationTypeAll() : new ArrayList<>();
            case 1:
                return CollectionUtils.isNotEmpty(notificationModel.getListNotificationTypeOrder()) ? notificationModel.getListNotificationTypeOrder() : new ArrayList<>();
            case 2:
                return CollectionUtils.isNotEmpty(notificationModel.getListNotificationTypeOffer()) ? notificationModel.getListNotificationTypeOffer() : new ArrayList<>();
            default:
                return new ArrayList<>();
        }
    }

    /**
     * Unlike itemsFor, this passes the model's list as it is and skips tabs whose fragment has not
     * been created yet. The model must be non-null whenever a tab fragment exists.
     */
    private void updateFragment(int position) {
        switch (position) {
            case 0:
                if (allFragment != null) allFragment.setItems(notificationModel.getListNotificationTypeAll());
                break;
            case 1:
                if (orderFragment != null) orderFragment.setItems(notificationModel.getListNotificationTypeOrder());
                break;
            case 2:
                if (offerFragment != null) offerFragment.setItems(notificationModel.getListNotificationTypeOffer());
                break;
        }
    }

    @Override public CharSequence getPageTitle(int position) {
        // NotificationTabType builds the title from the tab's string resource and its current
        // count.
        return new NotificationTabType(tabTitles[position], countFor(position)).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                allFragment = createFragment(position);
                return allFragment;
            case 1:
                orderFragment = createFragment(position);
                return orderFragment;
            default:
            case 2:
                offerFragment = createFragment(position);
                return offerFragment;
        }
    }

    @Override public int getCount() {
        return tabTitles.length;
    }

    public void setNotifications(NotificationModel notificationModel) {
        this.notificationModel = notificationModel;
        for (int i = 0; i < tabTitles.length; i++) {
            updateFragment(i);
        }
        // Runs after the fragments are updated, so the pager re-reads titles and counts from the
        // new model.
        notifyDataSetChanged();
    }

    private NotificationItemsFragment createFragment(int position) {
        return NotificationItemsFragment.newInstance(itemsFor(position));
    }
}
