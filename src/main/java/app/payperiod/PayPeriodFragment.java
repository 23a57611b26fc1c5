/*
 * Screen that lists paid subscription periods and a Q&A block, acting as the PeriodView for a
 * PeriodPresenter and starting payment through its OrderPaymentActivity base. Gift data set by
 * newInstanceWithArgs is kept in fields and copied into the presenter by createPresenter. onCreate
 * builds both adapters, onCreateView inflates the layout, and onViewCreated binds the views and
 * attaches the adapters, so that order is required. User actions (pull to refresh, a period tap,
 * the dialog confirm, back and home) go to the presenter, which answers through the PeriodView
 * methods. A successful payment reported by the base class opens the success screen.
 */
package app.payperiod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dto.GiftInfo;
import app.dto.ScreenSubscription;
import app.navigation.BackHandler;
import app.navigation.Router;
import app.navigation.RouterProvider;
import app.period.PeriodPresenter;
import app.period.PeriodView;
import app.subscription.PageHiddenListener;
import app.subscription.PageShownListener;
import app.util.CollectionUtils;
import app.util.DialogHelper;
import app.util.FragmentUtils;
import app.util.ViewUtils;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.PeriodsModel;
import com.renrevia.sklad.data.entity.QuestionInfo;
import com.renrevia.sklad.data.entity.order.OrderPeriodInfo;
import com.renrevia.sklad.data.entity.profile.ProfileInfo;

import java.util.List;

import payment3.OrderPaymentActivity;

public class PayPeriodFragment extends OrderPaymentActivity implements BackHandler, RouterProvider,
        PeriodView, PageHiddenListener, PageShownListener {

    PeriodPresenter presenter;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar progressBar;
    private RecyclerView payPeriodList;
    private PeriodsAdapter payPeriodAdapter;
    private NestedScrollView contentBlock;
    /**
     * Null unless newInstanceWithArgs was used; a non-null value makes the presenter ask for
     * confirmation before buying.
     */
    private Long giftId;
    private ScreenSubscription promoInfo;
    private View qaBlock;
    private RecyclerView questionsList;
    private QuestionsAdapter questionsAdapter;
    private TextView payPeriodTitle;
    private TextView payPeriodWarning;

    private void bindViews(View v) {
        progressBar = v.findViewById(R.id.progress_bar);
        contentBlock = v.findViewById(R.id.content_block);
        payPeriodList = v.findViewById(R.id.pay_period_list);
        questionsList = v.findViewById(R.id.questions_recycler);
        refreshLayout = v.findViewById(R.id.swipeRefreshLayout);
        // Pull to refresh reloads the periods; the presenter's loading calls then stop the refresh
        // indicator through hideLoading.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        qaBlock = v.findViewById(R.id.qa_block);
        payPeriodTitle = v.findViewById(R.id.pay_period_title_tv);
        payPeriodWarning = v.findViewById(R.id.pay_period_warning_tv);
        // Relies on onCreate having created both adapters before the views are bound.
        questionsList.setAdapter(questionsAdapter);
        payPeriodList.setAdapter(payPeriodAdapter);
    }

    /**
     * giftInfo must be non-null; its id and subscription are kept in fields until createPresenter
     * passes them on.
     */
    public static PayPeriodFragment newInstanceWithArgs(GiftInfo giftInfo) {
        PayPeriodFragment payPeriodFragment = new PayPeriodFragment();
        payPeriodFragment.setGiftId(giftInfo.getGiftId());
        payPeriodFragment.setPromoInfo(giftInfo.getSubscription());
        return payPeriodFragment;
    }

    @Override
    public void showTitleDescription(String title, String description) {
        payPeriodTitle.setText(title);
        payPeriodWarning.setText(description);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public void setQuestions(List<QuestionInfo> questionInfos) {
        // The Q&A block is visible only when there is at least one question; a null list hides it
        // and leaves the adapter's previous list in place.
        ViewUtils.setVisibleIf(qaBlock, CollectionUtils.isNotEmpty(questionInfos));
        questionsAdapter.setQuestions(questionInfos);
    }

    @Override
    public void onTabShown() {
        if (presenter == null) {
            return;
        }
        presenter.loadPeriods();
    }

    public PeriodPresenter createPresenter() {
        PeriodPresenter purchaseUseCase = AprilApp.getInstance().getAppComponent().getPeriodPresenter();
        // The router is set first because the presenter builds its load and purchase error
        // callbacks with it.
        purchaseUseCase.setRouter(FragmentUtils.getNavigator(this));
        // The null check also avoids unboxing a null Long into setGiftId's long parameter.
        if (giftId != null) {
            purchaseUseCase.setGiftId(giftId);
        }
        if (promoInfo != null) {
            purchaseUseCase.setPromoInfo(promoInfo);
        }
        return purchaseUseCase;
    }

    @Override
    public void showPeriodConfirmation(String subscriptionName) {
        // Confirming calls confirmPeriod on the presenter, which buys the period stored by
        // selectPeriod; the cancel action is null.
        DialogHelper.showDialog(getActivity(),
                getString(R.string.gift_period_confirmation_title),
                getString(R.string.gift_subscription_confirmation_content, subscriptionName),
                getString(R.string.gift_period_confirmation_approve),
                getString(R.string.gift_period_confirmation_cancel),
                this::onGiftConfirmed,
                null
        );
    }

    @Override
    public void onTabHidden() {
        // Resets the scroll so the tab reopens at the top; contentBlock is null before the views
        // are bound.
        if (contentBlock != null) {
            contentBlock.scrollTo(0, 0);
        }
    }

    @Override
    public void hideLoading() {
        // hideLoading stops both the swipe indicator and the progress bar, whichever of them
        // started the load.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        ViewUtils.setGone(progressBar);
    }

    @Override
    public void showLoading() {
        // During a pull to refresh the swipe indicator already shows progress, so the progress bar
        // stays hidden to avoid two spinners.
        if (!refreshLayout.isRefreshing()) {
            ViewUtils.setVisible(progressBar);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onOptionsItemSelected to receive the toolbar home item.
        setHasOptionsMenu(true);
        questionsAdapter = new QuestionsAdapter();
        payPeriodAdapter = new PeriodsAdapter(getContext(),this::onPeriodSelected);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pay_period, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            handleBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onRefresh() {
        presenter.loadPeriods();
    }

    private void onPeriodSelected(PeriodsModel selectedPeriod) {
        presenter.selectPeriod(selectedPeriod);
    }

    private void onGiftConfirmed() {
        presenter.confirmPeriod();
    }

    public static PayPeriodFragment newInstance() {
        return new PayPeriodFragment();
    }

    @Override
    public void showContent() {
        ViewUtils.setVisible(contentBlock);
    }

    @Override
    protected void onBindingsPaymentFailed() {
    }

    @Override
    public void setPayPeriodInfo(ProfileInfo profile, List<PeriodsModel> periods) {
        // Only the periods are shown; the profile argument is not used here.
        payPeriodAdapter.setPeriods(periods);
    }

    @Override
    protected void onPaymentSucceeded() {
        // A payment success reported by the base class lets the presenter choose the success
        // screen.
        presenter.openSuccessScreen();
    }

    @Override
    public boolean handleBack() {
        // Always returns true, so the back press is consumed here and the presenter alone decides
        // whether to navigate.
        presenter.onBackPressed();
        return true;
    }

    @Override
    public Router getRouter() {
        return FragmentUtils.getNavigator(this);
    }

    public void setGiftId(Long giftId) {
        this.giftId = giftId;
    }

    public void setPromoInfo(ScreenSubscription promoInfo) {
        this.promoInfo = promoInfo;
    }

    @Override
    public void goToPayActivity(OrderPeriodInfo orderPeriodInfo) {
        startPeriodPayment(orderPeriodInfo);
    }

}
