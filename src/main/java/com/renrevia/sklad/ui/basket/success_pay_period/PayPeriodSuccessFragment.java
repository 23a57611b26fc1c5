package com.renrevia.sklad.ui.basket.success_pay_period;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;

import app.navigation.RouterProvider;
import app.presenter2.ProgramPresenter;

import moxy.MvpAppCompatFragment;
import moxy.MvpView;

/**
 * Success screen after a period payment; the finish button is its only control.
 */
public class PayPeriodSuccessFragment extends MvpAppCompatFragment implements MvpView {

    @BindView(R.id.finish_button)
    Button finishButton;
    ProgramPresenter presenter;

    Unbinder unbinder;

    public static PayPeriodSuccessFragment newInstance() {
        return new PayPeriodSuccessFragment();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // finishButton must already be bound here, and only the binding created in onCreateView sets it.
        finishButton.setOnClickListener(this::onFinishClicked);
    }

    // Provides the presenter to the binder and hands it the host's router when there is one.
    public ProgramPresenter createPresenter() {
        ProgramPresenter presenter = AprilApp.getInstance().getRepository().getPayPeriodSuccessPresenter();

        // The router is attached only when the host returned by getParentFragment() implements RouterProvider;
        // otherwise the presenter gets none.
        if (getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
            presenter.attachRouter(((RouterProvider) getParentFragment()).getRouter());
        }

        return presenter;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_pay_period_success, container, false);
        // Kept so onDestroyView can release the bindings through it.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void onFinishClicked(View view) {
        // presenter is set by PayPeriodSuccessPresenterBinding, not by this class.
        presenter.loadData();
    }
}
