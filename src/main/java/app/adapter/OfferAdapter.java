/*
 * Shows offer images in a RecyclerView, each with an ad mark that is visible only when the offer
 * has both an advertiser and an erid. setOffers replaces the adapter's own list and redraws every
 * row. Taps on a row or on its ad mark are forwarded to the OfferListener given at construction.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.offer.BaseOffer;

import java.util.ArrayList;
import java.util.List;

import app.util.ViewUtils;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.OfferViewHolder> {
    private OfferListener listener;
    private List<BaseOffer> offers = new ArrayList<>();

    public OfferAdapter(OfferListener listener) {
        this.listener = listener;
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OfferViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_action, parent, false));
    }

    private void onItemClick(int position, BaseOffer offer, View view) {
        // Clicks are forwarded only when a listener exists and the bound position is non-negative.
        if (this.listener != null && position >= 0) {
            listener.onItemClick(offer);
        }
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        BaseOffer offer = offers.get(position);
        // Check if the offer is an ad
        boolean isAd = offer.getAdvertiser() != null && offer.getErid() != null;
        // If either the advertiser or the erid is null, the mark is hidden.
        ViewUtils.setVisibleIf(holder.adMark, isAd);

        ViewUtils.loadImage(holder.photo, offer.getImageUrl());
        // Both lambdas capture the offer and position of this bind, and the next bind of the
        // holder replaces them.
        holder.itemView.setOnClickListener(v -> onItemClick(position, offer, v));
        holder.adMark.setOnClickListener(v -> onAdMarkClick(offer, v));
    }

    @Override
    public int getItemCount() {
        return offers == null ? 0 : offers.size();
    }

    public interface OfferListener {
        void onItemClick(BaseOffer offer);

        void onAdMarkClick(BaseOffer offer);
    }

    public void setOffers(List<BaseOffer> offers) {
        // Copies into the adapter's own list. A null argument leaves it empty, and
        // notifyDataSetChanged redraws all rows.
        this.offers.clear();
        if (offers != null) this.offers.addAll(offers);
        notifyDataSetChanged();
    }

    static class OfferViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        ImageView adMark;

        OfferViewHolder(View itemView) {
            super(itemView);
            // Both views come from the recycler_item_action layout inflated in onCreateViewHolder.
            photo = itemView.findViewById(R.id.photo);
            adMark = itemView.findViewById(R.id.action_ad_mark);
        }
    }

    private void onAdMarkClick(BaseOffer offer, View v) {
        if (this.listener != null) {
            listener.onAdMarkClick(offer);
        }
    }
}
