/*
 * Shows banks as rows with a logo and a name, and reports a tapped bank to a listener. setBanks
 * replaces the whole list and redraws every row. onCreateViewHolder inflates a row and binds its
 * views, and onBindViewHolder fills them and attaches a click handler that forwards the bank at
 * that position.
 */
package com.renrevia.sklad.ui.basket.order.second_step;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.settings.QRBank;

import java.util.ArrayList;
import java.util.List;

import app.util.CollectionUtils;
import app.util.GlideHelper;

public class BankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the adapter's own elements, because setBanks copies into it, so later changes to the
     * caller's list do not show until setBanks is called again.
     */
    private final List<QRBank> banks = new ArrayList<>();
    private final BankSelectListener listener;

    public interface BankSelectListener {
        void onBankSelected(QRBank bank);
    }

    public BankAdapter(BankSelectListener listener) {
        this.listener = listener;
    }

    private void onBankClick(int position, View view) {
        // A null listener is allowed, and taps are then ignored.
        if(listener != null){
            listener.onBankSelected(banks.get(position));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setBanks(List<QRBank> data){
        // data must not be null, because addAll throws on null; an empty list leaves the adapter
        // with no rows.
        banks.clear();
        banks.addAll(data);
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
        BankViewHolder holder = (BankViewHolder) holder2;
        holder.itemView.setOnClickListener(view -> BankAdapter.this.onBankClick(position, view));
        holder.name.setText(banks.get(position).getBankName());
        // The no_photo image shows while the logo loads and stays if loading fails; the logo fades
        // in when it arrives.
        GlideHelper.withView(holder.icon).load(banks.get(position).getLogoUrl()).centerCrop().placeholder(R.drawable.no_photo).error(R.drawable.no_photo)
                .transition(com.bumptech.glide.GenericTransitionOptions.with(R.anim.fade_in))
                .into(holder.icon);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new BankViewHolder(layoutInflater.inflate(R.layout.item_bank, parent, false));
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isNotEmpty(banks) ? banks.size() : 0;
    }

    static class BankViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        @SuppressLint("NonConstantResourceId")
        ImageView  icon;

        @BindView(R.id.name)
        @SuppressLint("NonConstantResourceId")
        TextView  name;

        BankViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
