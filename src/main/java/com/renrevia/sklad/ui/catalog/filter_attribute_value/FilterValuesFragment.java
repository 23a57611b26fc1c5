/*
 * Shows the values of one filter attribute as a checkable list and reports each change to a
 * FilterPresenter. newInstance packs FilterAttributeArgs into a Bundle under four keys, and
 * createPresenter reads the same keys back to pass them to addAttribute. Through the FilterView
 * callbacks, the presenter feeds rows into setValues, sets the title with setTitle and toggles the
 * spinner with showLoading. A tap flips an item's selected flag in place and reports it with
 * selectValue. The reset menu item asks for confirmation, clears every selected item, reports each
 * one and then calls applyFilter. Both back and the close icon call loadAttributes instead of
 * closing the screen.
 */
package com.renrevia.sklad.ui.catalog.filter_attribute_value;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renrevia.sklad.AprilApp;
import com.renrevia.sklad.data.entity.filter.FilterAttributeType;

import app.filter.FilterAttributeArgs;
import filteritems.FilterItem;

import app.filter4.FilterPresenter;
import app.filter4.FilterView;

import java.io.Serializable;
import java.util.List;

import moxy.MvpAppCompatFragment;

import app.navigation.BackHandler;
import app.navigation.RouterProvider;

import app.util.DialogHelper;

public class FilterValuesFragment extends MvpAppCompatFragment implements FilterView, BackHandler {
  @BindView(com.renrevia.sklad.R.id.attributes_recycler)
  RecyclerView attributesRecycler;
  @BindView(com.renrevia.sklad.R.id.progress_bar)
  ProgressBar progressBar;
  @BindView(com.renrevia.sklad.R.id.toolbar)
  Toolbar toolbar;

  /**
   * Holds the exact list object passed to setValues. Selection flags are changed on those shared
   * FilterItem objects, not on copies.
   */
  private ValueAdapter adapter;
  FilterPresenter presenter;
  Unbinder unbinder;

  /**
   * When args is null the bundle stays empty, so createPresenter falls back to a null type, false,
   * 0 and a null group id.
   */
  public static FilterValuesFragment newInstance(FilterAttributeArgs args) {
    final FilterValuesFragment fragment = new FilterValuesFragment();
    final Bundle args1 = new Bundle();
    if (args != null) {
      args1.putSerializable("filter_attribute_type", args.getType());
      args1.putBoolean("is_attribute_for_subtype_products", args.isForSubtypeProducts());
      args1.putLong("id_for_subtype_or_category", args.getIdForSubtypeOrCategory());
      args1.putString("group_product_id", args.getGroupProductId());
    }
    fragment.setArguments(args1);
    return fragment;
  }

  /**
   * Only the positive button runs resetFilters. The negative action is null, so cancelling changes
   * nothing.
   */
  private void showResetDialog() {
    DialogHelper.showDialog(getContext(),
        getString(com.renrevia.sklad.R.string.attention),
        getString(com.renrevia.sklad.R.string.reset_filter_alert),
        getString(com.renrevia.sklad.R.string.ok),
        getString(com.renrevia.sklad.R.string.cancel),
        () -> resetFilters(),
        null
    );
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(com.renrevia.sklad.R.layout.fragment_filter_values, container, false);
    // The Unbinder is kept so onDestroyView can clear these view fields. Binding happens here because onViewCreated
    // already uses the bound views.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    toolbar = (Toolbar) view.findViewById(com.renrevia.sklad.R.id.toolbar);
    toolbar.setNavigationIcon(ContextCompat.getDrawable(toolbar.getContext(), com.renrevia.sklad.R.drawable.ic_baseline_close));

    // The cast requires the host activity to be an AppCompatActivity. It is skipped when getActivity()
    // returns null.
    final Activity activity = getActivity();
    if (activity != null) {
      ((AppCompatActivity) activity).setSupportActionBar(toolbar);
    }
    // The close icon does what handleBack does. It asks the presenter to reload the attribute list
    // rather than finishing the fragment.
    toolbar.setNavigationOnClickListener(this::onNavigationClick);
    attributesRecycler.setLayoutManager(new LinearLayoutManager(attributesRecycler.getContext()));
    adapter = new ValueAdapter();
    attributesRecycler.setAdapter(adapter);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never invoked, and the
    // reset item would not appear.
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(com.renrevia.sklad.R.menu.filters_menu, menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Any other item goes to the base Fragment implementation, which returns false by default.
    if (item.getItemId() == com.renrevia.sklad.R.id.menu_reset) {
      showResetDialog();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Called from FilterValuesPresenterBindings to create the presenter. A missing or wrongly typed
   * attribute type reaches the presenter as null. The router is set only when getParentFragment() is a
   * RouterProvider; otherwise this method gives the presenter none.
   */
  public FilterPresenter createPresenter() {
    final FilterPresenter presenter = AprilApp.getInstance().getRepository().getFilterAttributePresenter();
    final Bundle bundle = getArguments();
    FilterAttributeType filterAttributeType = null;
    boolean isAttributeForSubtypeProducts = false;
    long idForSubtypeOrCategory = 0;
    String groupProductId = null;
    if (bundle != null) {
      final Serializable serAttr = bundle.getSerializable("filter_attribute_type");
      // The instanceof test also rejects a null value, so a missing key leaves filterAttributeType
      // null.
      if (serAttr instanceof FilterAttributeType) {
        filterAttributeType = (FilterAttributeType) serAttr;
      }
      isAttributeForSubtypeProducts = bundle.getBoolean("is_attribute_for_subtype_products", false);
      idForSubtypeOrCategory = bundle.getLong("id_for_subtype_or_category", 0);
      groupProductId = bundle.getString("group_product_id", null);
    }
    presenter.addAttribute(isAttributeForSubtypeProducts, idForSubtypeOrCategory, groupProductId, filterAttributeType);

    // The provider's router is read once, at presenter creation. A later change of parent is not
    // seen.
    if (getParentFragment() != null && getParentFragment() instanceof RouterProvider) {
      final RouterProvider provider = (RouterProvider) getParentFragment();
      presenter.setRouter(provider.getRouter());
    }
    return presenter;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Sets toolbar, progressBar and attributesRecycler to null until the next onCreateView. A
    // second unbind on the same binding throws IllegalStateException.
    unbinder.unbind();
  }

  private void onNavigationClick(View view) {
    presenter.loadAttributes();
  }

  private void resetFilters() {
    // If setValues has not run yet, the list is null and the loop is skipped, but applyFilter
    // still runs. Example: rows A (selected), B and C (selected) produce two selectValue(value,
    // false) calls, one full refresh, then applyFilter.
    if (adapter.items != null) {
      for (FilterItem item : adapter.items) {
        if (item != null && item.isSelected()) {
          item.setSelected(false);
          presenter.selectValue(item.getAttributeValue(), false);
        }
      }
      // Any number of rows may have changed, so the whole list is rebound instead of single items.
      adapter.notifyDataSetChanged();
    }
    presenter.applyFilter();
  }

  @Override
  public void setTitle(String title) {
    toolbar.setTitle(title);
  }

  @Override
  public boolean handleBack() {
    presenter.loadAttributes();
    return true;
  }

  @Override
  public void showLoading(boolean isVisible) {
    progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void setValues(List<FilterItem> items) {
    adapter.setItems(items);
  }

  private class ValueAdapter extends RecyclerView.Adapter<ValueAdapter.ValueViewHolder> {

    /**
     * Null until the first setItems. getItemCount then reports 0, so onBindViewHolder is never
     * reached with a null list.
     */
    private List<FilterItem> items;

    @Override
    public ValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ValueViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.renrevia.sklad.R.layout.recycler_item_filter_value, parent, false));
    }

    @Override
    public void onBindViewHolder(ValueAdapter.ValueViewHolder holder, int position) {
      final FilterItem item = items.get(holder.getBindingAdapterPosition());
      holder.valueText.setText(item.getName());
      // The check mark is a right-hand compound drawable. Passing 0 for every side clears it, so a
      // recycled row never keeps the previous item's check.
      if (item.isSelected()) {
        holder.valueText.setCompoundDrawablesWithIntrinsicBounds(0, 0, com.renrevia.sklad.R.drawable.ic_check_accent, 0);
      } else {
        holder.valueText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      }
    }

    public void setItems(List<FilterItem> items) {
      this.items = items;
      notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
      return items == null ? 0 : items.size();
    }

    class ValueViewHolder extends RecyclerView.ViewHolder {

      TextView valueText;

      ValueViewHolder(View itemView) {
        super(itemView);
        valueText = itemView.findViewById(com.renrevia.sklad.R.id.value);
        // One listener is set per holder. The row's position is read at click time, so a recycled
        // holder acts on its current item.
        itemView.setOnClickListener(this::onItemClick);
      }

      private void onItemClick(View view) {
        // A negative position means the holder is not bound to an adapter row right now, for
        // example during a layout change. The click is then ignored.
        if (getBindingAdapterPosition() >= 0) {
          final FilterItem item = items.get(getBindingAdapterPosition());
          if (item != null) {
            boolean isSelected = !item.isSelected();
            item.setSelected(isSelected);
            presenter.selectValue(item.getAttributeValue(), isSelected);
            // Only the tapped row is rebound to update its check mark.
            ValueAdapter.this.notifyItemChanged(getBindingAdapterPosition());
          }
        }
      }
    }
  }
}
