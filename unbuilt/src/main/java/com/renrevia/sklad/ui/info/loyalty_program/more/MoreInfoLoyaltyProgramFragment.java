/*
 * Shows the loyalty program details screen as a Moxy MVP fragment. The presenter, created by
 * createPresenter from the app component, drives the view through showItems,
 * showAuthRequiredDialog and showBuyPeriodAlert, and receives clicks and back presses from it.
 * Views are bound in onViewCreated and released in onDestroyView. showItems puts a fresh
 * LoyalMoreInfoAdapter on the list, and its listener forwards both the options click and the link
 * click to the presenter.
 */
package com.renrevia.sklad.ui.info.loyalty_program.more;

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
import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;
import moxy.presenter.ProvidePresenter;

import moreinfo.MoreInfoPresenter;
import moreinfo.MoreInfoView;

import utils.DialogUtils;
import utils.ToolbarUtils;


import navigation.BackButtonListener;
import navigation.RouterProvider;

public class MoreInfoLoyaltyProgramFragment extends MvpAppCompatFragment implements BackButtonListener, MoreInfoView {

    @InjectPresenter
    MoreInfoPresenter presenter;
    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar          toolbar;

    @BindView(R.id.moreItemList)
    RecyclerView     moreItemList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that the toolbar's home button reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more_info_loyalty_program, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView uses the unbinder kept here, so it relies on this step having run.
        unbinder = ButterKnife.bind(this, view);

        ToolbarUtils.setup(this, toolbar);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the toolbar and list fields so they do not outlive the view.
        unbinder.unbind();
    }

    @ProvidePresenter
    public MoreInfoPresenter createPresenter() {
        MoreInfoPresenter presenter = AprilApp.getInstance().getAppComponent().getMoreInfoLoyaltyProgramPresenter();

        // Only a parent that is a RouterProvider supplies the router; in every other case the
        // presenter gets no router from here.
        if (getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
            presenter.setRouter(((RouterProvider) getParentFragment()).getRouter());
        }

        return presenter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            // The home button is handled as a back press and consumed.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        presenter.onBackPressed();
        // Always reports the back press as handled and leaves navigation to the presenter.
        return true;
    }

    public static MoreInfoLoyaltyProgramFragment newInstance() {
        return new MoreInfoLoyaltyProgramFragment();
    }

    @Override
    public void showAuthRequiredDialog() {
        // The confirm button runs launchGlobalActivity, and null is passed as the last callback.
        DialogUtils.showConfirmDialog(getContext(),
               getString(R.string.warning),
               getString(R.string.auth_required_for_order),
               getString(R.string.authorize_title),
               getString(R.string.cancel), this::launchGlobalActivity,
               null);
    }

    private void launchGlobalActivity() {

        // getActivity is null once the fragment is detached, and then the dialog callback does
        // nothing.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), GlobalActivity.class);
            intent.putExtra("KEY_INTENT_IS_FIRST_RUN_APP", false);
            intent.putExtra("NEED_AUTH", true);
            startActivity(intent);

            // Finishing the host activity keeps it from staying under the sign-in screen.
            getActivity().finish();
        }
    }

    @Override
    public void showBuyPeriodAlert() {
        DialogUtils.showAlertDialog(getContext(),
               getString(R.string.buy_period_alert_title),
               getString(R.string.buy_period_alert_text),
               getString(R.string.ok), null);
    }

    @Override
    public void showItems(boolean showUrl) {
        // Each call replaces the adapter, so the list is rebuilt with the given showUrl flag.
        moreItemList.setAdapter(new LoyalMoreInfoAdapter(new LoyalMoreInfoAdapter.OptionsListener() {
            @Override
            public void onOptionsClicked() {
                presenter.onOptionsClicked();
            }

            @Override
            public void onUrlClicked(String url) {
                presenter.onUrlClicked(url);
            }
        }, showUrl));
    }
}
