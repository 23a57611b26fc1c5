/*
 * Lists companies as a RecyclerView of title rows. Each bound row shows the company's full name,
 * and a tap on the title reports that company's id to a selection listener. The list and the
 * listener are fixed at construction, with no setter to replace the data.
 */
package com.renrevia.sklad.ui.info.distance_sale;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.companies.CompaniesInfo;

import java.util.List;

public class CompaniesInfoAdapter extends RecyclerView.Adapter<CompaniesInfoAdapter.ViewHolder> {

    /**
     * May be null, which getItemCount treats as zero rows.
     */
    private List<CompaniesInfo> companies;
    private CompanySelectionListener listener;

    public CompaniesInfoAdapter(List<CompaniesInfo> companies, CompanySelectionListener listener) {
        this.companies = companies;
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The tap is dropped when no listener is set or the company id is null.
     */
    private void notifySelected(CompaniesInfo info, View itemView) {
        if (listener != null) {
            if(info.getId() != null){
                listener.onCompanySelected(info.getId());
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_companies_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CompaniesInfo info = companies.get(position);
        // For a null entry nothing is bound, so the row keeps whatever a recycled holder last
        // showed.
        if (info != null) {
            holder.title.setText(info.getFullName());
            // The lambda captures this position's info, so after recycling the holder reports the
            // company bound most recently.
            holder.title.setOnClickListener(it -> notifySelected(info, it));
        }
    }

    @Override
    public int getItemCount() {
        return companies == null ? 0 : companies.size();
    }

    public interface CompanySelectionListener {
        void onCompanySelected(Long id);
    }
}
