/*
 * Filter screen that displays what FilterPresenter pushes through the FilterView methods and
 * forwards every user action back to it. onCreateView binds the views with ButterKnife, and
 * onViewCreated then wires the toolbar, the price row, the attribute list and the sort spinner, so
 * the presenter callbacks that touch those views need the view to exist. Price editing goes
 * through a RangePickerDialogFragment whose result returns to the presenter via
 * onPriceRangeChanged. Closing from the toolbar and the back button both apply the filters.
 * Initial settings travel in the fragment arguments from newInstance and reach the presenter in
 * createPresenter.
 */
package com.renrevia.sklad.ui.catalog.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.filter.SelectedFilterAttribute;
import com.renrevia.sklad.data.remote.dto.SortType;

import app.navigation.BackHandler;
import app.navigation.RouterProvider;

import adapters.SelectedItemSpinnerAdapter;
import adapters.SortTypeSpinnerAdapter;

import filter.FilterPresenter;
import filter.FilterView;

import app.catalog.CatalogScreenSettings;

import app.util.DialogHelper;
import app.util.FormatUtils;
import app.util.FragmentUtils;

import moxy.MvpAppCompatFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FiltersFragment extends MvpAppCompatFragment implements FilterView, BackHandler {

    /**
     * Created once and reused each time the presenter asks for the price picker.
     */
    private RangePickerDialogFragment rangePickerDialog;

    private FilterAttributesAdapter attributesAdapter;

    FilterPresenter presenter;

    @BindView(R.id.price_value)
    TextView priceValue;
    @BindView(R.id.price_container)
    LinearLayout priceContainer;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.sort_container)
    LinearLayout sortContainer;
    @BindView(R.id.sort_type_spinner)
    AppCompatSpinner sortTypeSpinner;
    @BindView(R.id.attributes_recycler)
    RecyclerView attributesRecycler;
    @BindView(R.id.main_content)
    LinearLayout mainContent;

    /**
     * Holds the ButterKnife binding so onDestroyView can null the view fields.
     */
    Unbinder unbinder;

    /**
     * Builds one (SortType, Integer) pair per entry of FormatUtils.getSortTypeLabels, in the map's
     * iteration order. It wraps the item adapter in a SelectedItemSpinnerAdapter and maps
     * selections back to a SortType through getSortTypeAt.
     */
    private void setupSortSpinner() {
        ArrayList<Pair<SortType, Integer>> items = new ArrayList<>();
        for (Map.Entry<SortType, Integer> entry : FormatUtils.getSortTypeLabels().entrySet()) {
            items.add(new Pair<SortType, Integer>(entry.getKey(), entry.getValue()));
        }
        ArrayAdapter<Pair<SortType, Integer>> adapter =
                new SortTypeSpinnerAdapter(sortTypeSpinner.getContext(), R.layout.spinner_item_sort_type_selected, items);
        adapter.setDropDownViewResource(R.layout.spinner_item_sort_type);

        SelectedItemSpinnerAdapter spinnerAdapter =
                new SelectedItemSpinnerAdapter(adapter, R.layout.spinner_item_sort_type_selected, sortTypeSpinner.getContext());
        sortTypeSpinner.setAdapter(spinnerAdapter);
        // A setSelection from setSortTypeLabel also reaches this listener when it moves to a
        // different position, so the presenter hears that sort type again.
        sortTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SortType sortType = getSortTypeAt(position);
                // Positions whose item is not a Pair with a SortType first are ignored.
                if (sortType != null) {
                    presenter.onSortTypeSelected(sortType);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> view) {}
        });
    }

    /**
     * With null settings the bundle stays empty and createPresenter forwards nothing. The key must
     * match the one read in createPresenter.
     */
    public static FiltersFragment newInstance(CatalogScreenSettings searchEntityParam) {
        FiltersFragment filterFragment = new FiltersFragment();
        Bundle bundle = new Bundle();
        if (searchEntityParam != null) {
            bundle.putSerializable("settings_list_product", searchEntityParam);
        }
        filterFragment.setArguments(bundle);
        return filterFragment;
    }

    /**
     * The positive button runs onResetConfirmed; the negative action is null, so Cancel only
     * closes the dialog.
     */
    private void showResetDialog() {
        DialogHelper.showDialog(
                getContext(),
                getString(R.string.attention),
                getString(R.string.reset_all_alert),
                getString(R.string.ok),
                getString(R.string.cancel),
                () -> FiltersFragment.this.onResetConfirmed(),
                null
        );
    }

    /**
     * Returns null for anything other than a Pair whose first element is a SortType, which lets
     * callers probe any spinner position.
     */
    private SortType getSortTypeAt(int position) {
        Object selected = sortTypeSpinner.getItemAtPosition(position);
        if ((selected instanceof Pair) && (((Pair<?, ?>) selected).first instanceof SortType)) {
            return ((SortType) ((Pair<?, ?>) selected).first);
        }
        return null;
    }

    @Override
    public void setAttributes(final List<SelectedFilterAttribute> attributes) {
        // The main content is made visible here, when the first attribute list arrives.
        mainContent.setVisibility(View.VISIBLE);
        attributesAdapter.setItems(attributes);
    }

    @Override
    public void setSortTypeLabel(SortType type) {
        // Linear scan that selects the first position whose SortType is the same reference as
        // type; with no match the current selection stays.
        for (int i = 0; i < sortTypeSpinner.getCount(); i++) {
            SortType sortType = getSortTypeAt(i);
            if (sortType != null && sortType == type) {
                sortTypeSpinner.setSelection(i);
                return;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The close icon replaces the default navigation icon and is handled by onCloseClick
        // below.
        toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), R.drawable.ic_baseline_close));
        FragmentUtils.attachToolbar(this, toolbar);

        toolbar.setNavigationOnClickListener(FiltersFragment.this::onCloseClick);

        progressBar = view.findViewById(R.id.progress_bar);

        priceContainer.setOnClickListener(FiltersFragment.this::onPriceClick);

        attributesRecycler.setNestedScrollingEnabled(false);
        attributesRecycler.setLayoutManager(new LinearLayoutManager(attributesRecycler.getContext()));
        // Row clicks reach onAttributeClick, which passes the type on to the presenter.
        attributesAdapter = new FilterAttributesAdapter(FiltersFragment.this::onAttributeClick);
        attributesRecycler.setAdapter(attributesAdapter);

        sortContainer.setOnClickListener(FiltersFragment.this::onSortClick);

        setupSortSpinner();
    }

    /**
     * Takes the presenter from the app repository and gives it a router only when the parent
     * fragment is a RouterProvider. Any CatalogScreenSettings in the arguments is passed to
     * onSelectedFilterChanged before the presenter is returned; other argument values are ignored.
     */
    public FilterPresenter createPresenter() {
        FilterPresenter presenter = AprilApp.getInstance().getRepository().getFilterPresenter();
        if ((getParentFragment() != null) && (getParentFragment() instanceof RouterProvider)) {
            presenter.setRouter(((RouterProvider) getParentFragment()).getRouter());
        }
        final Bundle args = getArguments();
        if (args != null) {
            final Serializable param = args.getSerializable("settings_list_product");
            if (param instanceof CatalogScreenSettings) {
                presenter.onSelectedFilterChanged((CatalogScreenSettings) param);
            }
        }
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the reset menu from onCreateOptionsMenu would not be shown or dispatched.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.filters_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filters, container, false);
        // Kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initPriceRangePicker(int min, int max, int selectedMin, int selectedMax) {
        if (rangePickerDialog == null) {
            rangePickerDialog = new RangePickerDialogFragment();
        }
        rangePickerDialog.setRange(min, max, selectedMin, selectedMax,
                FiltersFragment.this::onPriceRangeChanged);
        rangePickerDialog.show(getChildFragmentManager(), rangePickerDialog.getTag());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields. The binding throws if unbind runs a second time.
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The reset item only opens a confirmation; the filters are cleared after OK.
        if (item.getItemId() == R.id.menu_reset) {
            showResetDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onPriceRangeChanged(int min, int max) {
        presenter.onPriceRangeChanged(min, max);
    }

    /**
     * Closing applies the current filters rather than discarding them, the same as back.
     */
    private void onCloseClick(View view) {
        presenter.onFiltersApplied();
    }

    private void onPriceClick(View view) {
        presenter.openPriceRangePicker();
    }

    private void onAttributeClick(FilterAttributeType attributeType) {
        presenter.onFilterAttributeTypeSelected(attributeType);
    }

    private void onSortClick(View view) {
        // Tapping anywhere in the sort row opens the spinner's drop-down.
        sortTypeSpinner.performClick();
    }

    private void onResetConfirmed() {
        presenter.clearFilters();
    }

    @Override
    public void setFilterAttributeType(final FilterAttributeType attributeType) {
        attributesAdapter.disableAttribute(attributeType);
    }

    @Override
    public boolean handleBack() {
        // Returning true consumes the back press; navigation is left to the presenter.
        presenter.onFiltersApplied();
        return true;
    }

    @Override
    public void setPriceRangeLabel(int min, int max) {
        // Both bounds are formatted with formatRubles and inserted into price_range_mask, e.g. min
        // 500 and max 20000 fill its two placeholders.
        priceValue.setText(getString(R.string.price_range_mask, FormatUtils.formatRubles(min), FormatUtils.formatRubles(max)));
    }

    @Override
    public void showLoading(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPriceRangeSection(boolean visible) {
        priceContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
