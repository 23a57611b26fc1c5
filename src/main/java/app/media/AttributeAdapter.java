/*
 * Fills a RecyclerView with the product's attributes. setAttributes replaces the held list and
 * redraws it, and onBindViewHolder writes each attribute's name and builds its values text with
 * FormatUtils.buildFilterLinks and the listener. Clickable attributes get the accent colour and a
 * LinkMovementMethod so their spans respond to taps; the others keep the text view's current
 * colour and no movement method.
 */
package app.media;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevia.sklad.R;
import com.renrevia.sklad.data.entity.filter.FilterAttributeType;

import java.util.ArrayList;
import java.util.List;

import app.util.FormatUtils;

/**
 * The product's attribute list (the product card's attributes sheet): one row per attribute, its
 * name above its values. The values of a clickable attribute are links that the listener hears;
 * the listener also hears taps on the manufacturer and country lines.
 */
public class AttributeAdapter extends RecyclerView.Adapter<AttributeAdapter.AttributeViewHolder> {

    public interface AttributeListener {
        void onAttributeClick(FilterAttributeType item);

        void onManufacturerInfoClick();

        void onCountryInfoClick();
    }

    private final AttributeListener listener;
    private final List<FilterAttributeType> attributes = new ArrayList<>();

    public AttributeAdapter(AttributeListener listener) {
        this.listener = listener;
    }

    public void setAttributes(List<FilterAttributeType> attributes) {
        this.attributes.clear();
        // A null list leaves the adapter empty rather than failing. The elements are copied into
        // the adapter's own list, so later changes to the caller's list are not seen until
        // setAttributes is called again.
        if (attributes != null) this.attributes.addAll(attributes);
        // Redraws every row, since the new list may differ anywhere.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AttributeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AttributeViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_attribute, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AttributeViewHolder holder, int position) {
        FilterAttributeType attribute = attributes.get(position);
        holder.name.setText(attribute.getName());
        if (attribute.isClickable()) {
            int color = ContextCompat.getColor(holder.itemView.getContext(), R.color.colorAccent);
            holder.values.setText(FormatUtils.buildFilterLinks(attribute, listener, color));
            holder.values.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            holder.values.setText(FormatUtils.buildFilterLinks(attribute, listener, holder.values.getCurrentTextColor()));
            // Holders are reused, so the movement method is cleared here; otherwise a row that
            // last showed a clickable attribute would keep handling link taps.
            holder.values.setMovementMethod(null);
        }
    }

    @Override
    public int getItemCount() {
        return attributes.size();
    }

    static class AttributeViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView values;

        AttributeViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once for each holder and reused on every bind.
            name = itemView.findViewById(R.id.attribute_name);
            values = itemView.findViewById(R.id.attribute_values);
        }
    }
}
