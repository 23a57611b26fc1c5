/*
 * Shows pre-order pharmacy entries in a RecyclerView, each row with a name, work graph, optional
 * distance and a nested list of availability indicators. setItems replaces the backing list and
 * redraws every row, and onBindViewHolder fills a row from the entry at the holder's adapter
 * position. Two listener calls leave the adapter: onSelect from a tap on the distance area, active
 * only when a distance exists, and onChoose from the choose button or the row itself. The
 * indicator map is read once per holder, when that holder is created.
 */
package pharmacy2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.product.model.ItemLegend;
import app.product.model.ProductAvailabilityIndicator;
import app.player.IndicatorAdapter;
import app.util.ViewUtils;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.PharmacyInfo;
import com.renrevia.sklad.data.entity.basket.PreOrderInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PharmacySelectAdapter extends RecyclerView.Adapter<PharmacySelectAdapter.PharmacyViewHolder> {

    /**
     * Filled by copying in setItems, so later changes to the caller's list don't appear until
     * setItems runs again.
     */
    private final List<PreOrderInfo> items = new ArrayList<>();
    private final PharmacySelectListener listener;
    /**
     * Read only when a PharmacyViewHolder is constructed; replacing it later does not reach
     * holders that already exist.
     */
    private Map<String, ItemLegend> indicatorMap;

    public PharmacySelectAdapter(PharmacySelectListener parentListener) {
        this.listener = parentListener;
    }

    /**
     * The clicked view is unused, and a null listener makes the tap do nothing.
     */
    private void selectInfo(PreOrderInfo info, View v) {
        if (listener != null) {
            listener.onSelect(info);
        }
    }

    @Override
    public void onBindViewHolder(PharmacySelectAdapter.PharmacyViewHolder holder, int position) {
        final PreOrderInfo info = items.get(holder.getAdapterPosition());
        PharmacyInfo pharmacyInfo = info.getPharmacyInfo();
        // A null pharmacy info returns before any view in the row is touched.
        if (pharmacyInfo == null) return;
        holder.addressView.setText(pharmacyInfo.getName());
        holder.workHoursView.setText(pharmacyInfo.getWorkGraph());

        final String distance = pharmacyInfo.getDistance();
        // Only the non-empty branch shows a distance and a click listener for the distance area;
        // the empty branch clears both.
        if (distance == null || distance.isEmpty()) {
            // No known distance: hide the distance icon
            ViewUtils.setGone(holder.distanceImage);
            holder.distanceView.setText("");
            // setOnClickListener makes a view clickable even when given null, so
            // setClickable(false) has to come after it to leave the zone inert.
            holder.distanceClickZone.setOnClickListener(null);
            holder.distanceClickZone.setClickable(false);
        } else {
            holder.distanceImage.setVisibility(View.VISIBLE);
            holder.distanceView.setText(distance);
            // Setting a listener also turns clickability back on for a row recycled from the empty
            // branch.
            holder.distanceClickZone.setOnClickListener(v -> selectInfo(info, v));
        }
        holder.bindIndicators(pharmacyInfo.getProductsIndicator());
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<PreOrderInfo> list) {
        items.clear();
        // A null list leaves the adapter empty; notifyDataSetChanged then rebinds every visible
        // row because no finer change events are computed.
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public PharmacyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PharmacyViewHolder(LayoutInflater.from(
                parent.getContext()).inflate(R.layout.item_pharmacy_select_order, parent, false));

    }

    public void setIndicatorMap(Map<String, ItemLegend> indicatorMap) {
        this.indicatorMap = indicatorMap;
    }

    public class PharmacyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Receives the adapter's indicatorMap as it is when this holder is built, which is null if
         * setIndicatorMap has not run yet.
         */
        private final IndicatorAdapter indicatorAdapter = new IndicatorAdapter(indicatorMap);
        TextView addressView;
        TextView workHoursView;
        TextView accessibilityView;
        View chooseButton;
        TextView distanceView;
        View distanceClickZone;
        ImageView distanceImage;
        RecyclerView colorIndicatorList;

        private void onChooseClicked(View view) {
            if (PharmacySelectAdapter.this.listener != null) {
                // The position is read at click time, and NO_POSITION is skipped; a holder has
                // that position while its row is being removed or is not yet laid out.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    PharmacySelectAdapter.this.listener.onChoose(
                            PharmacySelectAdapter.this.items.get(position));
                }
            }
        }

        private PharmacyViewHolder(View itemView) {
            super(itemView);
            addressView = itemView.findViewById(R.id.address);
            workHoursView = itemView.findViewById(R.id.work_hours);
            accessibilityView = itemView.findViewById(R.id.accessibility);
            chooseButton = itemView.findViewById(R.id.choose_button);
            distanceView = itemView.findViewById(R.id.distance_user);
            distanceClickZone = itemView.findViewById(R.id.distance_click_zone);
            distanceImage = itemView.findViewById(R.id.distance_user_img);
            colorIndicatorList = itemView.findViewById(R.id.color_indicator_rv);
            colorIndicatorList.setAdapter(indicatorAdapter);
            // The button and the whole row share one handler, so both report onChoose for the same
            // entry.
            chooseButton.setOnClickListener(v -> PharmacyViewHolder.this.onChooseClicked(v));
            itemView.setOnClickListener(v -> PharmacyViewHolder.this.onChooseClicked(v));
        }

        private void bindIndicators(List<ProductAvailabilityIndicator> indicators) {
            indicatorAdapter.setIndicators(indicators);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface PharmacySelectListener {
        void onSelect(PreOrderInfo preOrderInfo);

        void onChoose(PreOrderInfo preOrderInfo);
    }
}
