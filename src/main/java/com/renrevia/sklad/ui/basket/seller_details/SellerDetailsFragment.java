/*
 * Shows a pharmacy's seller details (legal entity name, legal address, tax numbers, pharmacy name
 * and working hours) taken from a PharmacyInfo passed in the fragment arguments. newInstance puts
 * the info in the arguments bundle, and createPresenter reads it back into a field and hands it to
 * the presenter. showPharmacyInfo fills the text views that ButterKnife binds in onCreateView and
 * releases in onDestroyView. The toolbar back arrow and the system back key both go through
 * presenter.goBack, and a tap on the entity name opens that legal entity.
 */
package com.renrevia.sklad.ui.basket.seller_details;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.PharmacyInfo;

import app.navigation.BackHandler;
import app.navigation.RouterProvider;

import seller.SellerDetailsPresenter;
import seller.SellerDetailsView;

import java.io.Serializable;

import moxy.MvpAppCompatFragment;

public class SellerDetailsFragment extends MvpAppCompatFragment implements SellerDetailsView, BackHandler {
    /**
     * Bundle key shared by newInstance, which writes the info, and createPresenter, which reads it
     * back.
     */
    private static final String ARG_PHARMACY_INFO = "arg_pharmacy_info";

    SellerDetailsPresenter presenter;

    /**
     * Filled only in createPresenter; it stays null when the arguments carry no PharmacyInfo, and
     * then taps on the entity name do nothing.
     */
    private PharmacyInfo pharmacyInfo = null;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.full_name_legal_entity)
    TextView fullNameLegalEntity;

    @BindView(R.id.legal_address)
    TextView legalAddress;

    @BindView(R.id.inn_ogrn)
    TextView innOgrn;

    @BindView(R.id.pharmacy_address)
    TextView pharmacyAddress;

    @BindView(R.id.working_time)
    TextView workingTime;
    Unbinder unbinder;

    /**
     * A null pharmacyInfo leaves the key out of the bundle, so createPresenter later hands null to
     * the presenter; the arguments bundle is set even when it is empty.
     */
    public static SellerDetailsFragment newInstance(PharmacyInfo pharmacyInfo) {
        SellerDetailsFragment fragment = new SellerDetailsFragment();
        Bundle args = new Bundle();
        if (pharmacyInfo != null) {
            args.putSerializable(ARG_PHARMACY_INFO, pharmacyInfo);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(com.renrevia.sklad.R.id.toolbar);
        // The back arrow is set here in code, with the toolbar's own context used to resolve the
        // drawable.
        toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), com.renrevia.sklad.R.drawable.ic_baseline_arrow_back));
        // The back arrow takes the same path as handleBack, so both kinds of back navigation end
        // in presenter.goBack.
        toolbar.setNavigationOnClickListener(this::onBackArrowClicked);
        fullNameLegalEntity.setOnClickListener(this::onLegalEntityClicked);
    }

    /**
     * Besides building the presenter, this fills the pharmacyInfo field that onLegalEntityClicked
     * relies on. The router is the tab's that holds the screen, attached only when it is a RouterProvider.
     */
    public SellerDetailsPresenter createPresenter() {
        SellerDetailsPresenter presenter = AprilApp.getInstance().getAppComponent().createSellerDetailsPresenter();
        if (getParentFragment() instanceof RouterProvider) {
            presenter.setRouter(((RouterProvider) getParentFragment()).getRouter());
        }
        Bundle args = getArguments();
        if (args != null) {
            Serializable data = args.getSerializable(ARG_PHARMACY_INFO);
            if (data instanceof PharmacyInfo){
                pharmacyInfo = (PharmacyInfo) data;
            }
        }
        presenter.setPharmacyInfo(pharmacyInfo);
        return presenter;
    }

    @Override
    public void showPharmacyInfo(PharmacyInfo pharmacyInfo) {
        // A null info leaves every field with whatever text the layout gave it.
        if (pharmacyInfo != null){
            fullNameLegalEntity.setText(pharmacyInfo.getEntityName());
            // OR-ing the flag keeps the paint flags already set and adds only the underline, which
            // marks the name as the tappable element wired in onViewCreated.
            fullNameLegalEntity.setPaintFlags(fullNameLegalEntity.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            legalAddress.setText(pharmacyInfo.getEntityAddress());
            // INN and OGRN are joined into one line by a format string resource, with INN as the
            // first argument and OGRN as the second.
            innOgrn.setText(getString(R.string.delivery_confirm_order_entity_inn_ogrn_param, pharmacyInfo.getInn(), pharmacyInfo.getOgrn()));
            // The field bound to the pharmacy address shows the value of getName.
            pharmacyAddress.setText(pharmacyInfo.getName());
            workingTime.setText(pharmacyInfo.getWorkGraph());
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.renrevia.sklad.R.layout.fragment_seller_details, container, false);
        // The unbinder is kept so that onDestroyView can clear the bindings; binding must happen
        // here, before onViewCreated touches the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, and a second unbind on the same binder throws.
        unbinder.unbind();
    }

    /**
     * Reads the field filled in createPresenter, not the argument last passed to showPharmacyInfo.
     */
    private void onLegalEntityClicked(View v) {
        if (pharmacyInfo != null) {
            presenter.openLegalEntity(pharmacyInfo.getEntityId());
        }
    }

    private void onBackArrowClicked(View v) {
        presenter.goBack();
    }

    @Override
    public boolean handleBack() {
        presenter.goBack();
        return true;
    }

}
