/*
 * Shows a category filter screen for a discount group, with the toolbar colored and titled from an
 * optional GroupProduct. newInstance stores that product in the arguments, and createPresenter
 * reads it back into a ConfigPresenter taken from the app repository. Each of the eleven category
 * views reports its CategoryProductType through one shared listener, which passes the type to the
 * presenter as a filter. Views are bound in onViewCreated and released in onDestroyView, so the
 * bound fields are usable only between those calls. The toolbar home item and handleBack both end
 * in a presenter reset.
 */
package com.renrevia.sklad.ui.discount.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.product.GroupProduct;
import com.renrevia.sklad.ui.views.category_product.CategoryProductView;

import app.navigation.BackHandler;
import app.navigation.RouterProvider;

import java.io.Serializable;

import app.util.FragmentUtils;

import catalog.CategoryProductType;

import product.config.ConfigPresenter;
import product.config.ConfigView;

import moxy.MvpAppCompatFragment;

public class CategoryDiscountFragment extends MvpAppCompatFragment implements ConfigView, BackHandler {

    /**
     * Argument key written by newInstance and read by createPresenter; both must use the same key
     * for the product to arrive.
     */
    private static final String ARG_GROUP_PRODUCT = "arg_group_product";

    /**
     * Set in onViewCreated and used in onDestroyView to release the views bound there.
     */
    private Unbinder unbinder;

    ConfigPresenter presenter;

    @BindView(R.id.categoryProductBad)
    CategoryProductView categoryProductBad;
    @BindView(R.id.categoryMedicalDevice)
    CategoryProductView categoryMedicalDevice;
    @BindView(R.id.categoryMedicalEquipment)
    CategoryProductView categoryMedicalEquipment;
    @BindView(R.id.categoryHygieneAndCare)
    CategoryProductView categoryHygieneAndCare;
    @BindView(R.id.categoryHealthAndBeauty)
    CategoryProductView categoryHealthAndBeauty;
    @BindView(R.id.categoryOptics)
    CategoryProductView categoryOptics;
    @BindView(R.id.categoryBabyFood)
    CategoryProductView categoryBabyFood;
    @BindView(R.id.categoryBabyDevice)
    CategoryProductView categoryBabyDevice;
    @BindView(R.id.categoryOrthopedic)
    CategoryProductView categoryOrthopedic;
    @BindView(R.id.categoryFood)
    CategoryProductView categoryFood;
    @BindView(R.id.categoryClothes)
    CategoryProductView categoryClothes;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_category_discount, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the toolbar setup and click wiring below, since both read
        // fields that are null until bound.
        unbinder = ButterKnife.bind(this, view);

        FragmentUtils.attachToolbar(this, toolbar);

        setupCategoryClicks();
    }

    public ConfigPresenter createPresenter() {
        // The presenter is obtained from the shared app repository rather than constructed here,
        // then configured from this fragment's arguments and parent.
        ConfigPresenter presenter = AprilApp.getInstance().getRepository().getConfigPresenter();

        if (getArguments() != null) {
            Serializable arg = getArguments().getSerializable(ARG_GROUP_PRODUCT);
            // The type check makes a missing key harmless: newInstance omits the key for a null
            // product, so getSerializable gives null and the product is not set.
            if (arg instanceof GroupProduct) {
                presenter.setProduct((GroupProduct) arg);
            }
        }

        // Tracking is attached only when the hosting tab implements RouterProvider.
        if (getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
            presenter.attachTracker(((RouterProvider) getParentFragment()).getRouter());
        }
        return presenter;
    }

    @Override
    public void showProduct(GroupProduct productGroup) {
        // Skipped when the product is null or the fragment is detached, because ContextCompat
        // needs a context to resolve the group's color resource.
        if (productGroup != null && getContext() != null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), productGroup.getBackgroundColorRes()));
            toolbar.setTitle(productGroup.getNameRes());
        }
    }

    private void setupCategoryClicks() {
        // A single listener serves all eleven views; each view supplies its own
        // CategoryProductType, so no per-view handling is needed.
        CategoryProductView.CategoryClickListener categoryClickListener = this::onCategoryClick;
        categoryProductBad.setOnCategoryClickListener(categoryClickListener);
        categoryMedicalDevice.setOnCategoryClickListener(categoryClickListener);
        categoryMedicalEquipment.setOnCategoryClickListener(categoryClickListener);
        categoryHygieneAndCare.setOnCategoryClickListener(categoryClickListener);
        categoryHealthAndBeauty.setOnCategoryClickListener(categoryClickListener);
        categoryOptics.setOnCategoryClickListener(categoryClickListener);
        categoryBabyFood.setOnCategoryClickListener(categoryClickListener);
        categoryBabyDevice.setOnCategoryClickListener(categoryClickListener);
        categoryOrthopedic.setOnCategoryClickListener(categoryClickListener);
        categoryFood.setOnCategoryClickListener(categoryClickListener);
        categoryClothes.setOnCategoryClickListener(categoryClickListener);
    }

    private void onCategoryClick(CategoryProductType type) {
        // The category chosen on screen goes straight to the presenter, which owns the filtering.
        presenter.applyFilter(type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment would not receive onOptionsItemSelected for the toolbar's
        // home item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super; it nulls every bound view field, so no code may touch them after
        // this until the next onViewCreated.
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home (up) item is routed through handleBack, so it behaves the same as
        // back; other items fall through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            handleBack();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean handleBack() {
        // Resets the presenter and returns true in every case, whatever state the presenter was
        // in.
        presenter.reset();
        return true;
    }

    public static CategoryDiscountFragment newInstance(GroupProduct product) {
        CategoryDiscountFragment fragment = new CategoryDiscountFragment();
        Bundle args = new Bundle();
        // A null product leaves the Bundle empty, but the Bundle is still attached, so
        // getArguments is non-null and createPresenter finds no product key.
        if (product != null) {
            args.putSerializable(ARG_GROUP_PRODUCT, product);
        }
        fragment.setArguments(args);
        return fragment;
    }
}
