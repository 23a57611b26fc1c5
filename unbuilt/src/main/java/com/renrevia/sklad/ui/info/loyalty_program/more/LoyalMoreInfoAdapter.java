/*
 * Feeds a RecyclerView with one row per LoyaltyInfoItem value, followed by a single link row at
 * the end. getItemCount and getItemViewType agree on this layout: positions below items.size() are
 * info rows of type 2, and the one extra position is type 1, for which onCreateViewHolder inflates
 * the link layout. onBindViewHolder fills info rows from each item's icon, title and description
 * resources. It wires the link row's clicks to the OptionsListener that the hosting screen passes
 * to the constructor.
 */
package com.renrevia.sklad.ui.info.loyalty_program.more;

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

import loyalty.LoyaltyInfoItem;

import java.util.List;

import utils.CollectionUtils;
import utils.ViewUtils;

public class LoyalMoreInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Built once from LoyaltyInfoItem.values(), so the rows follow the order of those values.
     */
    private final List<LoyaltyInfoItem> items = CollectionUtils.toList(LoyaltyInfoItem.values());

    private final OptionsListener listener;
    private final boolean          showUrl;

    public LoyalMoreInfoAdapter(OptionsListener listener, boolean showUrl) {
        this.listener = listener;
        this.showUrl = showUrl;
    }

    /**
     * Returns null for the link row's position, which lies one past the end of the list.
     */
    private LoyaltyInfoItem getItem(int position) {
        if (position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    private void onOptionsButtonClick(View view) {
        if (listener != null) {
            listener.onOptionsClicked();
        }
    }

    private void onUrlClick(Context context, View view) {
        if (listener != null) {
            listener.onUrlClicked(context.getString(R.string.loyal_more_url));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Context context = holder.itemView.getContext();
        if (context == null) return;

        if (holder instanceof MoreInfoViewHolder) {
            final MoreInfoViewHolder viewHolder = (MoreInfoViewHolder) holder;

            LoyaltyInfoItem item = getItem(position);
            if (item != null) {
                viewHolder.iconBlock.setImageDrawable(ContextCompat.getDrawable(context, item.getIcon()));
                viewHolder.titleBlock.setText(context.getString(item.getTitle()));

                // A description above zero is used as a string resource, and zero or less hides
                // the text view. Because show is called again whenever there is a description, a
                // recycled row never shows an older item's text.
                if (item.getDescription() > 0) {
                    ViewUtils.show(viewHolder.descriptionBlock);
                    viewHolder.descriptionBlock.setText(context.getString(item.getDescription()));

                } else {
                    ViewUtils.hide(viewHolder.descriptionBlock);
                }
            }

        } else if (holder instanceof URLViewHolder) {
            ((URLViewHolder) holder).optionsLoyaltyButton.setOnClickListener(this::onOptionsButtonClick);
            // Both listeners are set on every bind. The options button reports an options click,
            // and a tap elsewhere on the row reports the loyal_more_url string to the listener.
            holder.itemView.setOnClickListener(view -> onUrlClick(context, view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any view type other than 1 gets the info layout.
        if (viewType == 1) {
            return new URLViewHolder(inflater.inflate(R.layout.item_loyal_url, parent, false));

        } else {
            return new MoreInfoViewHolder(inflater.inflate(R.layout.item_loyal_more, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    // the row after the last item holds the link to the loyalty program
    @Override
    public int getItemViewType(int position) {

        // With 4 items, for example, getItemCount returns 5, positions 0 to 3 get type 2 and
        // position 4 gets type 1.
        if (position >= items.size()) {
            return 1;

        } else {
            return 2;
        }
    }

    static class URLViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.optionsLoyaltyButton)
        TextView optionsLoyaltyButton;

        public URLViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class MoreInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.blockIcon)
        ImageView iconBlock;

        @BindView(R.id.titleBlock)
        TextView  titleBlock;

        @BindView(R.id.descriptionBlock)
        TextView  descriptionBlock;

        public MoreInfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback the adapter uses for the link row; both calls are skipped when the listener passed
     * to the constructor is null.
     */
    interface OptionsListener {
        void onOptionsClicked();
        void onUrlClicked(String url);
    }

}
