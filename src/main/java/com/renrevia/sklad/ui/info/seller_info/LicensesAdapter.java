/*
 * Shows a list of licenses as rows whose title is the license name, and tapping a title hands that
 * license's URL to the click listener given at construction. The adapter keeps the list and
 * listener as passed and never changes them itself. Each row's view holder binds its title through
 * ButterKnife.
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
import com.renrevia.sklad.data.entity.companies.LicensesInfo;

import java.util.List;

public class LicensesAdapter extends RecyclerView.Adapter<LicensesAdapter.ViewHolder> {

    private List<LicensesInfo> licenses;
    private LicenseClickListener listener;

    public LicensesAdapter(List<LicensesInfo> licenses, LicenseClickListener listener) {
        this.licenses = licenses;
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry in the list leaves the row's text and click handler untouched.
        final LicensesInfo info = licenses.get(position);
        // Получить данные модели по позиции
        if (info != null) {
            // Установить текст
            holder.title.setText(info.getName());
            // A title gets a click handler only when there is a listener and the license has a
            // URL, so a license without a URL gets no handler here.
            if (listener != null) {
                if (info.getUrl() != null)
                    holder.title.setOnClickListener(v -> onItemClicked(info, v));
            }
        }
    }

    private void onItemClicked(LicensesInfo info, View v) {
        listener.onLicenseClick(info.getUrl());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Создаем новый элемент пользовательского интерфейса
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_licenses_info, parent, false);
        // Вернуть новый холдер
        return new ViewHolder(contactView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return licenses == null ? 0 : licenses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);

            // Наблюдение элемента пользовательского интерфейса
            ButterKnife.bind(this, itemView);
        }
    }

    public interface LicenseClickListener {
        void onLicenseClick(String url);
    }
}
