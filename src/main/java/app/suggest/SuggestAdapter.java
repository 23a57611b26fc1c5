/*
 * List adapter for an address suggestion dropdown holding SuggestItem rows. Typing runs the
 * filter, which only passes the query to the SuggestListener and returns empty results. Rows
 * arrive later through setSuggestions, which hands the list to the filter's publishSuggestions and
 * on to publishResults, where the rows are rebuilt and the list refreshed.
 */
package app.suggest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.renrevia.sklad.R;
import com.yandex.mapkit.search.SuggestItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SuggestAdapter extends BaseAdapter implements Filterable {

    private final SuggestListener listener;
    /**
     * The filter reads suggestions through the outer instance at call time, so it sees the list
     * even though that field is declared below.
     */
    private SuggestFilter suggestFilter = new SuggestFilter() {

        @Override
        protected Filter.FilterResults performFiltering(CharSequence charSequence) {
            if (SuggestAdapter.this.listener != null) {
                SuggestAdapter.this.listener.onQueryChanged(String.valueOf(charSequence));
            }
            // These empty results have null values, so publishResults then clears the rows without
            // calling notifyDataSetChanged.
            return new Filter.FilterResults();
        }

        @Override
        protected void publishResults(CharSequence charSequence, Filter.FilterResults filterResult) {
            SuggestAdapter.this.suggestions.clear();
            Object obj = filterResult.values;
            // A non-list value such as null leaves the rows cleared. Elements that are not
            // SuggestItem are skipped, so a list of two items and a null yields two rows.
            if (obj instanceof List) {
                Iterator it = ((List) obj).iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (next instanceof SuggestItem) {
                        SuggestAdapter.this.suggestions.add((SuggestItem) next);
                    }
                }
                SuggestAdapter.this.notifyDataSetChanged();
            }
        }
    };
    private List<SuggestItem> suggestions = new ArrayList<>();

    public interface SuggestListener {
        void onQueryChanged(String query);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public SuggestAdapter(SuggestListener suggestListener) {
        this.listener = suggestListener;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflates a new row only when no recycled view is passed in; otherwise the recycled
            // row just gets new text.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_suggestion_address_layout, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.address)).setText(getItem(i).getDisplayText());
        return view;
    }

    @Override
    public int getCount() {
        return this.suggestions.size();
    }

    @Override
    public SuggestItem getItem(int i) {
        return this.suggestions.get(i);
    }

    @Override
    public Filter getFilter() {
        return this.suggestFilter;
    }

    public void setSuggestions(List<SuggestItem> list) {
        this.suggestFilter.publishSuggestions(list);
    }
}
