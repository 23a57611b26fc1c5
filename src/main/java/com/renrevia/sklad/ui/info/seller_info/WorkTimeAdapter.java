/*
 * Nested list adapter for one work-time row. Each entry becomes one line built from a format
 * string with its name and schedule, then parsed as HTML. The list is fixed at construction, and
 * SellerInfoAdapter builds a new instance on every bind.
 */
package com.renrevia.sklad.ui.info.seller_info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.PharmacyInfo;

import java.util.List;

import app.util.FormatUtils;

public class WorkTimeAdapter extends RecyclerView.Adapter<WorkTimeAdapter.ViewHolder> {
    private List<PharmacyInfo> items;

    public WorkTimeAdapter(List<PharmacyInfo> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_work_time_info, parent, false));
    }

    @Override
    public void onBindViewHolder(WorkTimeAdapter.ViewHolder holder, int position) {
        // A null entry leaves the row as the recycled holder had it.
        PharmacyInfo item = items.get(position);

        if (item != null) {
            // The string resource takes the name and work graph as its two format arguments. The
            // result goes through FormatUtils.fromHtml so that markup in the resource is rendered.
            holder.title.setText(FormatUtils.fromHtml(holder.title.getContext().getString(R.string.seller_information_work_time_param, item.getName(), item.getWorkGraph())));
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
