/*
 * Shows offered products in a RecyclerView, from a list that setItems replaces as a whole on each
 * call. Each row shows the name, vendor code, photo, an optional sticker and the unit price. It
 * also hands the item and the latest loyalty info to an EditCountView whose callbacks do nothing
 * here. Taps on the photo or the name pass the row's product id to the listener given to the
 * constructor.
 */
package app.basket3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.LoyalInfoModel;
import com.renrevia.sklad.data.entity.basket.BasketInfo;
import com.renrevia.sklad.ui.views.edit_count_view.EditCountView;
import com.bumptech.glide.GenericTransitionOptions;

import java.util.ArrayList;
import java.util.List;

import app.util.CollectionUtils;
import app.util.FormatUtils;
import app.util.GlideHelper;
import app.util.ViewUtils;

public class OfferedProductsAdapter extends RecyclerView.Adapter<OfferedProductsAdapter.OfferedProductViewHolder> {
    private final OfferedProductClickListener listener;
    /**
     * Holds copies of the references from the last setItems input; only setItems changes it.
     */
    private final List<BasketInfo> items = new ArrayList<>();
    /**
     * Handed to each row's EditCountView on bind.
     */
    private LoyalInfoModel loyalInfo = null;

    public OfferedProductsAdapter(OfferedProductClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public OfferedProductsAdapter.OfferedProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OfferedProductsAdapter.OfferedProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_offered_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OfferedProductViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        if (context == null) {
            return;
        }
        // The row is looked up by the holder's current binding position, the same index the click
        // handlers use.
        BasketInfo item = items.get(holder.getBindingAdapterPosition());

        holder.nameView.setText(item.getName());
        holder.vendorCodeView.setText(context.getString(R.string.vendor_code, item.getProductId()));
        holder.editCountView.refresh();
        // Both callbacks are empty, so count changes made in a row leave this adapter's list and
        // rows untouched.
        holder.editCountView.setData(item, loyalInfo, new EditCountView.EditCountListener() {
            @Override
            public void onCountChanged(int count) {
            }

            @Override
            public void onBasketUpdated(boolean isInBasket, int maxCount) {
            }
        });
        GlideHelper.withView(holder.photoView)
                .load(item.getPhoto())
                .centerCrop()
                .placeholder(R.drawable.no_photo)
                .error(R.drawable.no_photo)
                .transition(GenericTransitionOptions
                        .with(R.anim.fade_in))
                .into(holder.photoView);
        // TextUtils.isEmpty also treats null as empty; the sticker is reset either way because the
        // holder may be recycled.
        if (TextUtils.isEmpty(item.getStickerText())) {
            ViewUtils.setGone(holder.stickerView);
        } else {
            holder.stickerView.setText(item.getStickerText());
            ViewUtils.setVisible(holder.stickerView);
        }
        // Here priceView is a plain TextView holding the unit price, formatted by
        // FormatUtils.formatRubles inside the price_mask string.
        holder.priceView.setText(context.getString(R.string.price_mask, FormatUtils.formatRubles(item.getUnitPrice())));
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<BasketInfo> favoriteItems, LoyalInfoModel loyalInfo) {
        setLoyalInfo(loyalInfo);
        this.items.clear();
        if (CollectionUtils.isNotEmpty(favoriteItems)) {
            this.items.addAll(favoriteItems);
        }
        notifyDataSetChanged();
    }

    private void setLoyalInfo(LoyalInfoModel loyalInfo) {
        this.loyalInfo = loyalInfo;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is its product id.
        return items.get(position).getProductId();
    }

    /**
     * Looks its views up once per holder; taps on the photo or the name both report the row's
     * product id.
     */
    class OfferedProductViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView vendorCodeView;
        TextView priceView;
        View holderContainer;
        ImageView photoView;
        TextView stickerView;
        EditCountView editCountView;
        Context context;

        OfferedProductViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            vendorCodeView = itemView.findViewById(R.id.vendor_code);
            priceView = itemView.findViewById(R.id.price_amount);
            holderContainer = itemView.findViewById(R.id.holder_container);
            photoView = itemView.findViewById(R.id.product_photo);
            stickerView = itemView.findViewById(R.id.sticker);
            editCountView = itemView.findViewById(R.id.edit_count);
            context = itemView.getContext();

            photoView.setOnClickListener(this::onPhotoClick);
            nameView.setOnClickListener(this::onNameClick);
        }

        private void onPhotoClick(View view) {
            // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder has
            // no adapter position, and the click is then ignored.
            if (getBindingAdapterPosition() >= 0 && items != null && listener != null) {
                listener.onItemClick(items.get(getBindingAdapterPosition()).getProductId());
            }
        }

        private void onNameClick(View view) {
            if (getBindingAdapterPosition() >= 0 && items != null && listener != null) {
                listener.onItemClick(items.get(getBindingAdapterPosition()).getProductId());
            }
        }
    }

    /**
     * Receives the product id of the tapped row.
     */
    public interface OfferedProductClickListener {
        void onItemClick(long productId);
    }
}
