/*
 * Filter base that pushes suggestion lists straight to publishResults with an empty constraint,
 * skipping performFiltering, and turns a SuggestItem into its display text.
 */
package app.suggest;

import android.widget.Filter;

import com.yandex.mapkit.search.SuggestItem;

import java.util.List;

public abstract class SuggestFilter extends Filter {
    public void publishSuggestions(List<SuggestItem> list) {
        FilterResults results = new FilterResults();
        if (list != null) {
            list.size();
        }
        results.values = list;
        publishResults("", results);
    }

    @Override
    public CharSequence convertResultToString(Object obj) {
        if (obj instanceof SuggestItem) {
            return ((SuggestItem) obj).getDisplayText();
        }
        return super.convertResultToString(obj);
    }
}
