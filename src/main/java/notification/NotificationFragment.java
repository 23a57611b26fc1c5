/*
 * Notification screen fragment. It hosts a three-tab pager of notification lists and passes
 * presenter results to the pager. When items are shown it dismisses the matching tray
 * notifications and marks them read. The host Context must implement NotificationListener, which
 * receives unread-count changes. A parent fragment that is a RouterProvider supplies the
 * presenter's router, while basket and main navigation use the activity's router. EventBus
 * registration lasts from onStart to onStop, so new-notification events refresh the list only
 * while the fragment is started.
 */
package notification;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.eshop.ads.AnalyticsScreen;
import app.eshop.ads.TrackingManager;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.notification.NotificationItemModel;
import com.renrevia.sklad.data.entity.notification.NotificationModel;
import com.renrevia.sklad.ui.notification.tab.NotificationTabLayout;

import di.AppInjector;

import events.NewNotificationEvent;

import java.util.List;

import moxy.MvpAppCompatFragment;

import app.navigation.BackHandler;
import app.navigation.Router;
import app.navigation.RouterProvider;

import notificationitems.NotificationItemsFragment;

import ui.notification.NotificationPresenter;
import ui.notification.NotificationView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.CollectionUtils;
import app.util.FragmentUtils;
import app.util.ViewUtils;

public class NotificationFragment extends MvpAppCompatFragment implements NotificationView, BackHandler, NotificationItemsFragment.ItemsListener {
    /**
     * Assigned from outside through NotificationFragmentBinder.injectComponent. It is used only
     * for analytics calls in onResume and onPause.
     */
    TrackingManager component;
    NotificationPresenter presenter;
    private ProgressBar progressBar;
    private NotificationPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private NotificationTabLayout tabLayout;
    private View emptyState;
    /**
     * Null unless the parent fragment was a RouterProvider when createPresenter ran.
     * showErrorOpenNextScreen checks for this.
     */
    private Router navigator;
    private NotificationListener listener;
    /**
     * Read from the arguments in onCreate. Only when it is true does bindViews add a back arrow,
     * though the navigation click listener is attached either way.
     */
    private boolean needBackButton = false;

    /**
     * Each tray id is the item id modulo 1,000,000, cast to int. For example, id 12345678 cancels
     * tray notification 345678. Items whose ids share the last six digits therefore map to the
     * same tray id. Without a Context nothing is cancelled.
     */
    private void cancelNotifications(List<NotificationItemModel> notificationDataList) {
        if (getContext() != null) {
            NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            for (NotificationItemModel notificationData : notificationDataList) {
                int id = (int) (notificationData.getId() % 1000000L);
                notificationManager.cancel(id);
            }
        }
    }

    /**
     * The flag travels in the arguments Bundle, so it is restored when the system re-creates the
     * fragment.
     */
    public static NotificationFragment newInstance(boolean needBackButton) {
        NotificationFragment fragment = new NotificationFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_need_back_button", needBackButton);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An existing adapter is reused when the view is rebuilt, so data it already holds is kept.
     * Tab index 1, the order tab in the adapter's title order, is selected first.
     */
    private void setupViewPager() {
        if (pagerAdapter == null) {
            pagerAdapter = new NotificationPagerAdapter(getChildFragmentManager());
        }

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(1);
    }

    /**
     * Must run before setupViewPager, which uses the pager and tab layout looked up here.
     */
    private void bindViews(View view) {
        Toolbar toolbar = (Toolbar)view.findViewById(R.id.toolbar);
        if (needBackButton) {
            toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_baseline_arrow_back));
        }
        FragmentUtils.attachToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        tabLayout = (NotificationTabLayout) view.findViewById(R.id.tab_layout);
        emptyState = view.findViewById(R.id.notificationEmptyState);
    }

    private void onNavigationClick(View view) {
        if (getActivity() != null) getActivity().onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        component.trackScreenOpen(AnalyticsScreen.NOTIFICATIONS);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister call in onStop. EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setupViewPager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notification, container, false);
    }

    /**
     * The router is wired only when the parent fragment is a RouterProvider. The navigator field
     * is set here as a side effect.
     */
    public NotificationPresenter createPresenter() {
        NotificationPresenter presenter = AprilApp.getInstance().getComponent().notificationPresenter();
        if (getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
            navigator = ((RouterProvider) getParentFragment()).getRouter();
            presenter.setRouter(navigator);
        }
        return presenter;
    }

    @Override
    public void showNotifications(List<NotificationItemModel> notifications) {
        // Tray entries are cancelled first, then the presenter marks the same items read.
        cancelNotifications(notifications);
        presenter.markItemsRead(notifications);
    }

    @Override
    public void showNewNotification(NotificationItemModel notification) {
        // A single incoming notification is dismissed from the tray and then handled as if the
        // user had clicked it.
        cancelNotifications(CollectionUtils.listOf(notification));
        presenter.onItemClick(notification);
    }

    @Override
    public void goToMain() {
        // The activity is cast to RouterProvider without a check, so the host activity must
        // implement it.
        if (getActivity() != null) ((RouterProvider) getActivity()).getRouter().openScreen("screen_main");
    }

    @Override
    public void showNothingFound(boolean isShow) {
        // The empty state and the pager are always shown opposite each other.
        ViewUtils.setVisibleIf(emptyState, isShow);
        ViewUtils.setVisibleIf(viewPager, !isShow);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NotificationListener) {
            listener = (NotificationListener) context;
        } else {
            // Fails at attach time, so a host without the listener is caught before any count
            // updates are sent.
            throw new RuntimeException(context.toString() + " must implement NotificationListener");
        }
    }

    @Override
    public void goToBasket() {
        if (getActivity() != null) {
            ((RouterProvider) getActivity()).getRouter().openScreen("screen_basket");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInjector.getInstance().inject(this);

        Bundle args = getArguments();
        if (args != null && args.containsKey("arg_need_back_button")) {
            needBackButton = args.getBoolean("arg_need_back_button", false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, count updates are dropped, because getCountNotificationToItemMenu checks
        // for null.
        listener = null;
    }

    @Override
    public void getCountNotificationToItemMenu(int count) {
        if (listener != null) {
            listener.onUnreadCountChanged(count);
        }
    }

    @Override
    public void showErrorOpenNextScreen() {
        // Needs both a Context for the string and a router; if either is missing nothing is shown.
        if (getContext() != null && navigator != null) navigator.openSimpleScreen(getContext().getString(R.string.error));
    }

    @Override
    public void onPause() {
        super.onPause();
        component.trackScreenView(AnalyticsScreen.NOTIFICATIONS);
    }

    @Override
    public boolean handleBack() {
        // The back press is always consumed, and the presenter decides where to go.
        presenter.goBack();
        return true;
    }

    @Override
    public void showLoading(boolean isShow) {
        ViewUtils.setVisibleIf(progressBar, isShow);
    }

    @Override
    public void showContent(NotificationModel notificationModel) {
        // Assumes onViewCreated has already created the adapter through setupViewPager.
        pagerAdapter.setNotifications(notificationModel);
    }

    /**
     * Listener для изменения количества счетчика
     */
    public interface NotificationListener {
        void onUnreadCountChanged(int count);
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewNotification(NewNotificationEvent event) {
        presenter.onRefresh();
    }
}
