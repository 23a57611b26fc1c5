/*
 * Shows one row per selected filter attribute, with the attribute's name and its chosen value
 * text, or an "all values" string when no value text is set. setItems replaces the whole list and
 * redraws every row. disableAttribute builds a lookup object from a type's id, finds the matching
 * row with indexOf (so the match follows SelectedFilterAttribute.equals), greys that row out and
 * refreshes only it. Clicking an enabled row hands that row's SelectedFilterAttribute to the
 * listener as a FilterAttributeType.
 */
package com.renrevia.sklad.ui.catalog.filter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.filter.FilterAttributeType;
import com.renrevia.sklad.data.entity.filter.SelectedFilterAttribute;

import java.util.ArrayList;
import java.util.List;

import app.util.CollectionUtils;

public class FilterAttributesAdapter extends RecyclerView.Adapter<FilterAttributesAdapter.AttributeViewHolder> {

    interface OnAttributeSelectedListener {

        void onAttributeSelected(FilterAttributeType attributeType);
    }

    static class AttributeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Whole row view that takes the click; its clickability is switched per binding.
         */
        LinearLayout rootItem;
        TextView name;
        TextView value;

        AttributeViewHolder(View itemView) {
            super(itemView);

            rootItem = itemView.findViewById(R.id.rootItemFilter);
            name = itemView.findViewById(R.id.name);
            value = itemView.findViewById(R.id.value);
        }
    }

    private final OnAttributeSelectedListener listener;

    /**
     * Adapter-owned copy of the items, so the caller's list can change later without affecting the
     * rows; setItems and disableAttribute modify it.
     */
    private final List<SelectedFilterAttribute> attributes = new ArrayList<>();

    public FilterAttributesAdapter(OnAttributeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The position is the one captured when the row was bound; negative positions and a missing
     * listener are ignored rather than reported.
     */
    private void onItemClick(int position, View view) {
        if ((position >= 0) && (listener != null)) {
            listener.onAttributeSelected(attributes.get(position));
        }
    }

    @Override
    public FilterAttributesAdapter.AttributeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_filter, parent, false);
        return new FilterAttributesAdapter.AttributeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FilterAttributesAdapter.AttributeViewHolder holder, final int position) {
        // A null entry is skipped, so that holder keeps whatever text and click state it had from
        // its previous binding.
        final SelectedFilterAttribute filter = attributes.get(position);
        if (filter != null) {
            holder.name.setText(filter.getName());
            holder.value.setText(!TextUtils.isEmpty(filter.getSelectedValueText())
                    ? filter.getSelectedValueText()
                    : holder.value.getContext().getString(R.string.product_filter_value_all));
            if (filter.isClickable()) {
                holder.value.setTextColor(ContextCompat.getColor(holder.value.getContext(), R.color.black));
                holder.rootItem.setClickable(true);
                // The lambda captures the bound position, which stays correct because every list
                // change here triggers a rebind.
                holder.rootItem.setOnClickListener(view -> onItemClick(position, view));
            } else {
                holder.value.setTextColor(ContextCompat.getColor(holder.value.getContext(), R.color.grey_subtext_2));
                // The listener is cleared before clickability is turned off, because
                // setOnClickListener on an Android View makes it clickable again.
                holder.rootItem.setOnClickListener(null);
                holder.rootItem.setClickable(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return (attributes == null) ? 0 : attributes.size();
    }

    /**
     * A null or empty list (as judged by isNotEmpty) leaves the adapter with zero rows.
     */
    public void setItems(List<SelectedFilterAttribute> items) {
        attributes.clear();
        if (CollectionUtils.isNotEmpty(items)) {
            attributes.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void disableAttribute(FilterAttributeType type) {
        // Only the id is set on this probe; indexOf returns -1 when no row matches, and then
        // nothing changes.
        SelectedFilterAttribute attr = new SelectedFilterAttribute(type.getId());
        final int index = attributes.indexOf(attr);
        if (index != -1) {
            attributes.get(index).setClickable(false);
            notifyItemChanged(index);
        }
    }
}
