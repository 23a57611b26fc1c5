/*
 * Shows one seller's information in a list screen. newInstance stores the seller id in the
 * arguments, and createPresenter reads it back and asks the presenter to load that seller. The
 * presenter then drives the view through showLoading and setSellerInformation, which passes the
 * list to the adapter built in onViewCreated. Views are bound in onCreateView and released in
 * onDestroyView, so the adapter's recycler and the bound fields are usable only between those two
 * calls.
 */
package com.renrevia.sklad.ui.info.seller_info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.companies.DistanceSale;

import app.navigation.BackHandler;
import app.navigation.RouterProvider;

import app.util.BrowserLauncher;
import app.util.FragmentUtils;
import app.util.ViewUtils;

import seller.SellerInfoPresenter;
import seller.SellerInfoViewContract;

import java.util.List;

import moxy.MvpAppCompatFragment;

public class SellerInformationFragment extends MvpAppCompatFragment implements SellerInfoViewContract, BackHandler {
    /**
     * Argument key for the seller id. It is absent when newInstance received null.
     */
    private static String ARG_SELLER_INFO = "arg_seller_info";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.seller_information_recycler)
    RecyclerView sellerInformationRecycler;

    SellerInfoPresenter presenter;
    private SellerInfoAdapter adapter;

    Unbinder unbinder;


    /**
     * A null id leaves the key out entirely rather than storing a placeholder number, and
     * createPresenter relies on that.
     */
    public static SellerInformationFragment newInstance(Long sellerID) {
        SellerInformationFragment fragmentOrders = new SellerInformationFragment();
        Bundle args = new Bundle();
        if (sellerID != null) {
            args.putLong(ARG_SELLER_INFO, sellerID);
        }
        fragmentOrders.setArguments(args);
        return fragmentOrders;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks the toolbar up again from the view instead of using the bound field. Both refer to
        // the same id.
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_baseline_arrow_back));

        FragmentUtils.attachToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // Link taps from company rows reach openResolutionLink through this adapter's listener.
        adapter = new SellerInfoAdapter(this::openResolutionLink);
        sellerInformationRecycler.setLayoutManager(new LinearLayoutManager(sellerInformationRecycler.getContext()));
        sellerInformationRecycler.setAdapter(adapter);
    }

    public SellerInfoPresenter createPresenter() {
        SellerInfoPresenter presenter = AprilApp.getInstance().getRepository().getSellerInfoPresenter();

        // Only a parent fragment that provides a router passes it to the presenter. Otherwise this
        // step is skipped.
        if (getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
            presenter.onFilterChanged(((RouterProvider) getParentFragment()).getRouter());
        }

        Bundle args = getArguments();
        Long sellerId = null;

        if (args != null && args.containsKey(ARG_SELLER_INFO)) {
            // getLong returns a primitive that is then boxed, so the key is checked first.
            // An absent key leaves sellerId null, and no load is started.
            sellerId = args.getLong(ARG_SELLER_INFO, 0);
        }

        if (sellerId != null) {
            presenter.loadSellers(sellerId);
        }
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seller_information, container, false);
        // The unbinder is kept so onDestroyView can clear the bound fields. Calling unbind a
        // second time would throw.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The toolbar's back arrow and handleBack both call presenter.refresh.
     */
    private void onNavigationClick(View v) {
        presenter.refresh();
    }

    private void openResolutionLink(String url) {
        if (url != null) {
            BrowserLauncher.openLink(getActivity(), url);
        }
    }

    /**
     * Always returns true after asking the presenter to refresh.
     */
    @Override
    public boolean handleBack() {
        presenter.refresh();
        return true;
    }

    @Override
    public void showLoading(boolean isLoading) {
        ViewUtils.setVisibleIf(progressBar, isLoading);
    }

    @Override
    public void setSellerInformation(List<DistanceSale> distanceSales) {
        adapter.setItems(distanceSales);
    }
}
