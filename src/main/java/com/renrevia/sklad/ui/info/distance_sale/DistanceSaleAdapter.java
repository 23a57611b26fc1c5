/*
 * Renders a mixed list of distance-sale entries in one RecyclerView with two row kinds.
 * QuestionInfo entries become collapsible title-and-text rows; every other entry is cast to
 * BaseDistancesSaleWithList and becomes a collapsible section holding a nested
 * CompaniesInfoAdapter list. getItemViewType picks the kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it and wires title taps to expand or collapse.
 * Company taps in any nested list travel up through notifyItemSelected to the single
 * ItemClickListener. Items arrive through setItems, which redraws the whole list.
 */
package com.renrevia.sklad.ui.info.distance_sale;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.QuestionInfo;
import com.renrevia.sklad.data.entity.companies.BaseDistancesSaleWithList;
import com.renrevia.sklad.data.entity.companies.DistanceSale;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import app.util.TextViewLoader;

public class DistanceSaleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setItems is called, and getItemCount returns zero while it is null, so
     * getItemViewType and onBindViewHolder are not reached with a null list.
     */
    private List<DistanceSale> items;
    private ItemClickListener listener;
    /**
     * A single flag shared by all companies sections. toggleCompanies derives this value from the
     * tapped row's state before applying it.
     */
    private boolean expanded = false;

    public DistanceSaleAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    static class DistanceSaleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_1)
        TextView title;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.expandable_section)
        ExpandableLayout expandableLayout;

        DistanceSaleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class CompaniesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_1)
        TextView title;
        @BindView(R.id.list_companies)
        RecyclerView listCompanies;
        @BindView(R.id.expandable_section)
        ExpandableLayout expandableSection;

        CompaniesViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * toggle flips the layout first, then the arrow is chosen by reading the new state: up when
     * expanded, gray down when collapsed.
     */
    private static void toggleExpansion(DistanceSaleViewHolder viewHolder, View it) {
        viewHolder.expandableLayout.toggle();
        if (viewHolder.expandableLayout.isExpanded()) {
            viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_arrow_up, 0);
        } else {
            viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_arrow_down_gray, 0);
        }
    }

    /**
     * A missing listener or a null id drops the tap.
     */
    private void notifyItemSelected(Long id) {
        if (listener != null && id != null) {
            listener.onItemClick(id);
        }
    }

    /**
     * The new state is computed from this row's section, stored in the shared flag and then
     * applied with setExpanded. For example, tapping a collapsed row sets expanded to true and
     * opens it; tapping it again sets false and closes it.
     */
    private void toggleCompanies(CompaniesViewHolder viewHolder, View it) {
        expanded = !viewHolder.expandableSection.isExpanded();
        viewHolder.expandableSection.setExpanded(expanded);
        if (viewHolder.expandableSection.isExpanded()) {
            viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_arrow_up, 0);
        } else {
            viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_arrow_down_gray, 0);
        }
    }

    /**
     * Keeps the given list reference and redraws every row, since notifyDataSetChanged reports no
     * per-item changes.
     */
    public void setItems(List<DistanceSale> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View type 1 means QuestionInfo; any other value, in practice 2, inflates the companies
        // layout.
        return viewType == 1
                ? new DistanceSaleViewHolder(inflater.inflate(R.layout.recycler_item_distance_sale, parent, false))
                : new CompaniesViewHolder(inflater.inflate(R.layout.recycler_item_companies, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DistanceSaleViewHolder) {
            DistanceSaleViewHolder viewHolder = (DistanceSaleViewHolder) holder;
            // The cast matches getItemViewType, which returns 1 only for QuestionInfo entries.
            QuestionInfo item = (QuestionInfo) items.get(position);
            if (item != null) {
                viewHolder.title.setText(item.getTitle());
                viewHolder.text.setText(item.getText());
                viewHolder.title.setOnClickListener(it -> toggleExpansion(viewHolder, it));
                // TextViewLoader renders the question text as markdown over the plain text set
                // above.
                TextViewLoader.setMarkdown(viewHolder.text, item.getText());
            }
        } else if (holder instanceof CompaniesViewHolder) {
            CompaniesViewHolder viewHolder = (CompaniesViewHolder) holder;
            // Every non-QuestionInfo entry is treated as a BaseDistancesSaleWithList; any other
            // DistanceSale subtype would throw ClassCastException here.
            BaseDistancesSaleWithList item = (BaseDistancesSaleWithList) items.get(position);
            if (item != null) {
                // getTitle here returns a string resource id, which is resolved through the row's
                // context.
                viewHolder.title.setText(viewHolder.title.getContext().getString(item.getTitle()));
                // A new nested adapter and layout manager are created on each bind, so a recycled
                // section always lists the current item's companies.
                CompaniesInfoAdapter companiesInfoAdapter = new CompaniesInfoAdapter(
                        item.getListItems(), id -> notifyItemSelected(id));
                viewHolder.listCompanies.setLayoutManager(new LinearLayoutManager(viewHolder.listCompanies.getContext()));
                viewHolder.listCompanies.setHasFixedSize(true);
                viewHolder.listCompanies.setAdapter(companiesInfoAdapter);
                viewHolder.title.setOnClickListener(it -> toggleCompanies(viewHolder, it));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for QuestionInfo and 2 for everything else, including null entries.
        return items.get(position) instanceof QuestionInfo ? 1 : 2;
    }

    public interface ItemClickListener {
        void onItemClick(Long id);
    }
}
