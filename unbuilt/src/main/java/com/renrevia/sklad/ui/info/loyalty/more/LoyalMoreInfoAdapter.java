/*
 * Lists every LoyalGroup entry as a row with an icon, a title and an optional description,
 * followed by one extra row holding a link and an options button. Row type depends only on
 * position: indexes below the group count get type 2 and the single position after them gets type
 * 1. onCreateViewHolder and onBindViewHolder branch on that type. Taps on the extra row are
 * reported through the Listener that the owning fragment supplies.
 */
package com.renrevia.sklad.ui.info.loyalty.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrevia.sklad.R;

import loyalty.LoyalGroup;

import java.util.List;

import app.util.CollectionUtils;
import app.util.ViewUtils;

public class LoyalMoreInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final boolean showMoreOptions;
    /**
     * Built once from LoyalGroup.values(). The adapter never modifies it, so no notify calls are
     * needed.
     */
    private final List<LoyalGroup> items = CollectionUtils.listOf(LoyalGroup.values());
    private final Listener listener;

    public LoyalMoreInfoAdapter(Listener listener, boolean showMoreOptions) {
        this.listener = listener;
        this.showMoreOptions = showMoreOptions;
    }

    private LoyalGroup getItem(int position) {
        // Positions past the group list, which is only the trailing link row, return null.
        if (position < items.size()) {
            return items.get(position);
        } else {
            return null;
        }
    }

    private void notifyOptionsSelected(View view) {
        if (listener != null)
            listener.onOptionsSelected();
    }

    private void notifyUrlSelected(Context context, View view) {
        if (listener != null)
            listener.onUrlSelected(context.getString(R.string.loyal_more_url));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        if (context == null)
            return;

        if (holder instanceof MoreInfoViewHolder) {
            MoreInfoViewHolder viewHolder = (MoreInfoViewHolder) holder;
            LoyalGroup item = getItem(position);
            if (item != null) {
                viewHolder.iconBlock.setImageDrawable(ContextCompat.getDrawable(context, item.getIcon()));
                viewHolder.titleBlock.setText(context.getString(item.getTitle()));
                // A description id of 0 or less means the group has none, so the line is hidden.
                // Visibility is set in both branches because recycled holders keep the previous
                // row's state.
                if (item.getDescription() > 0) {
                    ViewUtils.setVisible(viewHolder.descriptionBlock);
                    viewHolder.descriptionBlock.setText(context.getString(item.getDescription()));
                } else {
                    ViewUtils.setGone(viewHolder.descriptionBlock);
                }
            }
        } else if (holder instanceof URLViewHolder) {
            URLViewHolder viewHolder = (URLViewHolder) holder;
            // Listeners are set on every bind. The options button calls onOptionsSelected, and a
            // tap elsewhere on the row calls onUrlSelected with the loyal_more_url string.
            viewHolder.optionsLoyaltyButton.setOnClickListener(v -> notifyOptionsSelected(v));
            holder.itemView.setOnClickListener(v -> notifyUrlSelected(context, v));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) { //show url
            return new URLViewHolder(inflater.inflate(R.layout.item_loyal_url, parent, false));
        } else {
            return new MoreInfoViewHolder(inflater.inflate(R.layout.item_loyal_more, parent, false));
        }
    }


    @Override
    public int getItemCount() {
        // One more than the group count, for the trailing link row. Example: with 5 groups the
        // count is 6; positions 0 to 4 are group rows and position 5 is the link row.
        return items.size() + 1; //show url
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= items.size()) { //show url
            return 1;
        } else {
            return 2;
        }
    }

    static class URLViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.optionsLoyaltyButton)
        TextView optionsLoyaltyButton;

        public URLViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class MoreInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.blockIcon)
        ImageView iconBlock;

        @BindView(R.id.titleBlock)
        TextView titleBlock;

        @BindView(R.id.descriptionBlock)
        TextView descriptionBlock;

        public MoreInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for the link row. The adapter checks for a null listener before calling either
     * one.
     */
    interface Listener {
        void onOptionsSelected();

        void onUrlSelected(String url);
    }
}
