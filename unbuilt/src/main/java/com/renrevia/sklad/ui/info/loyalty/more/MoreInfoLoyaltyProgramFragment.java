/*
 * Shows the loyalty program's extra information list and routes its actions to a LoyaltyPresenter.
 * The presenter calls setMoreInfoLoyaltyProgram to install a LoyalMoreInfoAdapter whose link-row
 * callbacks lead back to the presenter. It calls showNeedAuthorized or showNoLoyalCardInfoAlert to
 * show dialogs. Back presses, from the system or from the toolbar home item, ask the presenter to
 * open the loyalty screen.
 */
package com.renrevia.sklad.ui.info.loyalty.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.april.ui.activity.GlobalActivity;

import app.navigation.BackHandler;
import app.navigation.RouterProvider;

import app.util.DialogHelper;
import app.util.FragmentUtils;

import app.loyalty.view.LoyaltyPresenter;
import app.loyalty.view.LoyaltyView;

import moxy.MvpAppCompatFragment;

public class MoreInfoLoyaltyProgramFragment extends MvpAppCompatFragment implements BackHandler, LoyaltyView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.moreItemList)
    RecyclerView moreItemList;

    /**
     * Target of the adapter callbacks and back navigation, so it must be set before any of those
     * fire.
     */
    LoyaltyPresenter presenter;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more_info_loyalty_program, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        FragmentUtils.attach(this, toolbar);
    }

    public LoyaltyPresenter createPresenter() {
        LoyaltyPresenter presenter = AprilApp.getInstance().getRepository().getLoyaltyPresenter();
        // When the host provides a router, that router is handed to the presenter through
        // attachAnalytics; otherwise the presenter gets none.
        if (getHost() != null && getHost() instanceof RouterProvider) {
            presenter.attachAnalytics(((RouterProvider) getHost()).getRouter());
        }
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the toolbar home item reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public void showNoLoyalCardInfoAlert() {
        DialogHelper.showSingleButtonDialog(getContext(),
                getString(R.string.buy_period_alert_title),
                getString(R.string.buy_period_alert_text),
                getString(R.string.ok), null);
    }

    @Override
    public void showNeedAuthorized() {
        // Authorize runs openAuthorization; cancel has no action.
        DialogHelper.showDialog(getContext(),
                getString(R.string.warning),
                getString(R.string.auth_required_for_continuation),
                getString(R.string.authorize_title),
                getString(R.string.cancel),
                () -> openAuthorization(),
                null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean handleBack() {
        presenter.openLoyaltyScreen();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is treated as back, and every other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            handleBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openAuthorization() {
        if (getActivity() != null) {
            // Launches GlobalActivity with authorization requested and no first-run flow or
            // animation, then finishes this activity so back does not return here.
            Intent i = new Intent(getActivity(), GlobalActivity.class);
            i.putExtra("KEY_INTENT_IS_FIRST_RUN_APP", false);
            i.putExtra("NEED_AUTH", true);
            i.putExtra("NEED_PLAY_ANIMATION", false);
            startActivity(i);
            getActivity().finish();
        }
    }

    @Override
    public void setMoreInfoLoyaltyProgram(boolean withOptions) {
        // Each call builds a new adapter that replaces any previous one. withOptions is passed
        // through as the adapter's showMoreOptions flag.
        moreItemList.setAdapter(new LoyalMoreInfoAdapter(new LoyalMoreInfoAdapter.Listener() {
            @Override
            public void onOptionsSelected() {
                presenter.showLoyaltyInfo();
            }

            @Override
            public void onUrlSelected(String url) {
                presenter.openLink(url);
            }
        }, withOptions));
    }
}
