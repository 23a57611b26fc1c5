/*
 * Hosts the distance-sale screen: a RecyclerView driven by DistanceSaleAdapter, a progress bar and
 * a toolbar, acting as the DistanceSaleView that receives items and progress state.
 * createPresenter builds the presenter from the app repository, gives it the parent fragment's
 * router when there is one, and reads the back-button argument. onViewCreated then uses that flag
 * to decide whether the toolbar gets a navigation icon. Company taps, toolbar navigation and
 * system back are all forwarded to the presenter, and view bindings are released in onDestroyView.
 */
package com.renrevia.sklad.ui.info.distance_sale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import moxy.MvpAppCompatFragment;

import app.navigation.BackHandler;
import app.navigation.RouterProvider;

import presentation.DistanceSalePresenter;
import presentation.DistanceSaleView;

import java.util.List;

import app.util.FragmentUtils;
import app.util.ViewUtils;

public class DistanceSaleFragment extends MvpAppCompatFragment implements DistanceSaleView, BackHandler {

    DistanceSalePresenter presenter;

    @BindView(R.id.distance_sale_recycler)
    RecyclerView distanceSaleRecycler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Kept from ButterKnife.bind in onCreateView so onDestroyView can clear the bound views.
     */
    Unbinder unbinder;
    private DistanceSaleAdapter adapter;
    private static final String ARG_VISIBILITY_BACK_BUTTON = "arg_visibility_back_button";
    /**
     * Starts as false and is overwritten from the arguments in createPresenter. onViewCreated
     * reads it, so createPresenter must run before the view is created for the argument to take
     * effect.
     */
    private Boolean showBackButton = false;

    /**
     * The flag goes into the argument bundle, which Android restores when the fragment is
     * recreated.
     */
    public static DistanceSaleFragment newInstance(boolean showBackButton) {
        DistanceSaleFragment fragment = new DistanceSaleFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_VISIBILITY_BACK_BUTTON, showBackButton);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_distance_sale, container, false);
        // Binding here means the bound fields are ready by the time onViewCreated runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views once the hierarchy is torn down; calling unbind twice on the same
        // unbinder would throw.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the flag is false, the toolbar keeps its layout appearance and gets no navigation
        // listener.
        if (showBackButton) {
            Toolbar toolbar = view.findViewById(R.id.toolbar);
            toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(),
                    R.drawable.ic_baseline_arrow_back));
            FragmentUtils.attachToolbar(this, toolbar);
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
        }
        // Each created view gets a fresh, empty adapter; rows appear only once showItems supplies
        // items.
        adapter = new DistanceSaleAdapter(
                this::onCompanySelected
        );
        distanceSaleRecycler.setLayoutManager(new LinearLayoutManager(distanceSaleRecycler.getContext()));
        distanceSaleRecycler.setAdapter(adapter);
    }

    // Also reads the back-button flag from the arguments before the view is created.
    public DistanceSalePresenter createPresenter() {
        DistanceSalePresenter presenter = AprilApp.getInstance().getRepository().createPresenter();
        // Without a RouterProvider parent, no router is attached to the presenter.
        if (getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
            presenter.attachRouter(((RouterProvider) getParentFragment()).getRouter());
        }
        Bundle bundle = getArguments();
        // Missing arguments leave showBackButton at false.
        if (bundle != null) {
            com.renrevia.sklad.ui.info.distance_sale.DistanceSaleFragment.this.showBackButton =
                    bundle.getBoolean(ARG_VISIBILITY_BACK_BUTTON);
        }
        return presenter;
    }

    private void onNavigationClick(View it) {
        presenter.onBackClicked();
    }

    private void onCompanySelected(Long id) {
        // Null ids are filtered here, as they are in both adapters.
        if (id != null) {
            presenter.onItemSelected(id);
        }
    }

    @Override
    public boolean handleBack() {
        // Always reports the back press as consumed and leaves it to the presenter to decide what
        // back does.
        presenter.onBackClicked();
        return true;
    }

    @Override
    public void showItems(List<DistanceSale> items) {
        // Requires onViewCreated to have built the adapter first.
        adapter.setItems(items);
    }

    @Override
    public void showProgress(boolean isVisible) {
        ViewUtils.setVisibleIf(progressBar, isVisible);
    }
}
