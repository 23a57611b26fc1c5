/*
 * Hosts the subscription screen: a toolbar, a two-tab pager with a subscribe page and a pay-period
 * page, and three overlay views for the canceled, waiting-for-payment and payment-success results.
 * Static factories set an optional period or gift before the view exists. onViewCreated then binds
 * the views, loads the animations, wires the buttons, builds the tabs and selects the tab that
 * matches the presenter's period. Result buttons call the presenter, which answers through its
 * view state with showContent or goToMain, both implemented here. Back presses go to the
 * presenter, which may use the parent's Router.
 */
package app.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.ui.activities.main.MainActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.dto.GiftInfo;
import events.MainScreenOpenEvent;
import app.navigation.BackHandler;
import app.navigation.Router;
import app.navigation.RouterProvider;
import app.payperiod.PayPeriodFragment;
import app.util.FragmentUtils;
import app.util.ViewUtils;

import main.MainView;
import main.SubscriptionPresenter;

import subscribe.SubscribeFragment;

import moxy.MvpAppCompatFragment;

public class SubscriptionFragment extends MvpAppCompatFragment implements BackHandler, RouterProvider,
        MainView {

    /**
     * Duration passed to every ViewUtils.fadeIn call in this fragment.
     */
    private final int animationDuration = 500;

    private LinearLayout canceledView;
    private LinearLayout payWaitingView;
    private LinearLayout paySuccessView;

    private CoordinatorLayout mainContent;

    private AppCompatButton canceledGoToMainButton;
    private AppCompatButton canceledGoToSelectButton;

    private AppCompatButton payWaitingGoToMainButton;

    private AppCompatButton paySuccessDetailsButton;

    private LottieAnimationView canceledAnimation;
    private LottieAnimationView payWaitingAnimation;
    private LottieAnimationView paySuccessAnimation;

    /**
     * Defaults to SUBSCRIBE; createPresenter copies it to the presenter whenever it is not null.
     */
    private SubscriptionPeriod period = SubscriptionPeriod.SUBSCRIBE;

    /**
     * Read by handleBack, selectPagerItem and every button handler, so it must be set before any
     * of them runs.
     */
    SubscriptionPresenter presenter;

    private LoyaltyPagerAdapter pagerAdapter;
    private Toolbar toolbar;
    private ViewPager pager;
    private TabLayout tabLayout;
    private AppBarLayout appBar;
    /**
     * Set by setGift before the view is created; when it is non-null, the toolbar title and both
     * pages switch to their gift variants.
     */
    private GiftInfo giftInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_options_loyalty_program, container, false);
    }

    private void bindViews(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        pager = view.findViewById(R.id.pager);
        tabLayout = view.findViewById(R.id.tab_layout);
        appBar = view.findViewById(R.id.app_bar);
        mainContent = view.findViewById(R.id.main_content);

        canceledAnimation = view.findViewById(R.id.subscription_canceled_animation_view);
        canceledView = view.findViewById(R.id.subscription_canceled_view);
        canceledGoToMainButton = view.findViewById(R.id.subscription_canceled_go_to_main_button);
        canceledGoToSelectButton = view.findViewById(R.id.subscription_canceled_go_to_select_button);

        payWaitingAnimation = view.findViewById(R.id.subscription_pay_waiting_animation_view);
        payWaitingGoToMainButton = view.findViewById(R.id.subscription_pay_waiting_go_to_main_button);
        payWaitingView = view.findViewById(R.id.subscription_pay_waiting_view);

        paySuccessAnimation = view.findViewById(R.id.subscription_pay_success_animation_view);
        paySuccessDetailsButton = view.findViewById(R.id.subscription_pay_success_go_to_details);
        paySuccessView = view.findViewById(R.id.subscription_pay_success_view);

        // The gift title is applied only here, so setGift must be called before the view is
        // created for the title to change.
        if (giftInfo != null) {
            toolbar.setTitle(R.string.gift_subscription_title);
        }
    }

    private void setupTabs() {
        // Returns without building tabs when the fragment is detached, since the page titles need
        // a Context.
        if (getActivity() == null || getContext() == null) return;
        // The adapter is built only on the first call, so a recreated view reuses the same page
        // fragments instead of building a new pair.
        if (pagerAdapter == null) {
            pagerAdapter = new LoyaltyPagerAdapter(getChildFragmentManager());
            // Page order fixes the indexes that selectPagerItem uses: the subscribe page is 0 and
            // the pay-period page is 1.
            if (giftInfo != null) {
                pagerAdapter.addPage(SubscribeFragment.newInstance(giftInfo), getContext().getString(R.string.loyalty_tab_subscribe));
                pagerAdapter.addPage(PayPeriodFragment.newInstanceWithArgs(giftInfo), getContext().getString(R.string.loyalty_tab_period));
            } else {
                pagerAdapter.addPage(SubscribeFragment.createFragment(), getContext().getString(R.string.loyalty_tab_subscribe));
                pagerAdapter.addPage(PayPeriodFragment.newInstance(), getContext().getString(R.string.loyalty_tab_period));
            }

        }
        pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(pager);

        // Only onPageSelected does any work: it expands the app bar again and tells the pages
        // which one is shown.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                appBar.setExpanded(true);
                notifyPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public static SubscriptionFragment newInstance() {
        return new SubscriptionFragment();
    }

    public static SubscriptionFragment newInstanceWithPeriod(SubscriptionPeriod period) {
        SubscriptionFragment fragment = new SubscriptionFragment();
        fragment.setPeriod(period);
        return fragment;
    }

    public static SubscriptionFragment newInstanceWithGift(GiftInfo info) {
        SubscriptionFragment fragment = new SubscriptionFragment();
        fragment.setGift(info);
        return fragment;
    }

    @Override
    public boolean handleBack() {
        presenter.stopView();
        return true;
    }

    /**
     * SUBSCRIBE opens page 0 and PERIOD opens page 1, matching the order in which setupTabs adds
     * them.
     */
    private void selectPagerItem() {
        switch (presenter.getPeriod()) {
            case SUBSCRIBE:
                pager.setCurrentItem(0);
                break;
            case PERIOD:
                pager.setCurrentItem(1);
                break;
        }
    }

    // Tells the selected page that it is shown and every other page that it is hidden.
    private void notifyPageSelected(int position) {
        // Example: with two pages and position 1, page 0 gets onTabHidden and page 1 gets
        // onTabShown; a page that implements neither interface is skipped.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // instantiateItem returns the fragment that the pager's FragmentManager holds for
            // index i, creating it through getItem if none is there yet.
            Fragment item = (Fragment) pagerAdapter.instantiateItem(pager, i);

            if (position != i) {
                if (item instanceof PageHiddenListener) {
                    PageHiddenListener hidden = (PageHiddenListener) item;
                    hidden.onTabHidden();
                }
            } else {
                if (item instanceof PageShownListener) {
                    PageShownListener shown = (PageShownListener) item;
                    shown.onTabShown();
                }
            }
        }
    }

    public void showPayWaiting() {
        // Skips when the waiting view is already visible, so repeated calls neither restart the
        // animation nor fade it in again.
        if (payWaitingView.getVisibility() == View.VISIBLE) return;
        payWaitingAnimation.playAnimation();
        ViewUtils.fadeIn(payWaitingView, mainContent, animationDuration);
    }

    public void setGift(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setPeriod(SubscriptionPeriod period) {
        this.period = period;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);

        FragmentUtils.attachToolbar(this, toolbar);
        FragmentUtils.setupBackButton(this, toolbar);

        // Animations are loaded by asset name here, but each one plays only when its result view
        // is shown.
        canceledAnimation.setAnimation("subscription_cancel.json");
        paySuccessAnimation.setAnimation("subscription_pay_success.json");
        payWaitingAnimation.setAnimation("subscription_pay_warning.json");

        canceledGoToMainButton.setOnClickListener(this::onCanceledMainClick);
        canceledGoToSelectButton.setOnClickListener(this::onCanceledSelectClick);
        payWaitingGoToMainButton.setOnClickListener(this::onPayWaitingMainClick);
        paySuccessDetailsButton.setOnClickListener(this::onPaySuccessDetailsClick);
        setupTabs();
        selectPagerItem();
    }

    public void showCancelSuccess() {
        canceledAnimation.playAnimation();
        ViewUtils.fadeIn(canceledView, mainContent, animationDuration);
    }

    /**
     * Unlike showCancelSuccess, this pairs the success view with the waiting view rather than with
     * mainContent.
     */
    public void showPaySuccess() {
        paySuccessAnimation.playAnimation();
        ViewUtils.fadeIn(paySuccessView, payWaitingView, animationDuration);
    }

    /**
     * Returns from a result view: the matching animation is stopped, and mainContent is passed
     * first to fadeIn with that result view second.
     */
    @Override
    public void showContent(SubscriptionEvent event) {
        switch (event) {
            case PAY_SUCCESS:
                paySuccessAnimation.cancelAnimation();
                ViewUtils.fadeIn(mainContent, paySuccessView, animationDuration);
                break;
            case CANCELED:
                canceledAnimation.cancelAnimation();
                ViewUtils.fadeIn(mainContent, canceledView, animationDuration);
                break;
        }
    }

    public SubscriptionPresenter createPresenter() {
        // The presenter comes from the app repository. The parent's Router is passed only when the
        // parent fragment is a RouterProvider.
        SubscriptionPresenter presenter = AprilApp.getInstance().getRepository().getSubscriptionPresenter();
        if (getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
            presenter.setView(((RouterProvider) getParentFragment()).getRouter());
        }
        if (period != null) {
            presenter.setPeriod(period);
        }
        return presenter;
    }

    @Override
    public void goToMain() {
        // Does nothing while detached; otherwise the host activity is cast to MainActivity and
        // told to open the main screen.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).onMainScreenOpenEvent(new MainScreenOpenEvent());
        }
    }

    /**
     * The button handlers only forward to the presenter: both main buttons call openMain, the
     * canceled select button calls notifyCanceled, and the details button calls notifyPaySuccess.
     */
    private void onCanceledMainClick(View v) {
        presenter.openMain();
    }

    private void onCanceledSelectClick(View v) {
        presenter.notifyCanceled();
    }

    private void onPayWaitingMainClick(View v) {
        presenter.openMain();
    }

    private void onPaySuccessDetailsClick(View v) {
        presenter.notifyPaySuccess();
    }

    @Override
    public Router getRouter() {
        return FragmentUtils.getNavigator(this);
    }
}
