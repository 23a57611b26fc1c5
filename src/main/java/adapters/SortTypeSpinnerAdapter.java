/*
 * Lists sort types as pairs of a SortType and an Integer resource id. The row text that
 * ArrayAdapter fills in is replaced with that resource's string. The closed spinner and its
 * drop-down both go through label.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.renrevia.sklad.data.remote.dto.SortType;

import java.util.List;

/**
 * The sort types of the filter screen, each shown by its label's string resource.
 */
public class SortTypeSpinnerAdapter extends ArrayAdapter<Pair<SortType, Integer>> {

    public SortTypeSpinnerAdapter(Context context, int resource, List<Pair<SortType, Integer>> items) {
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return label(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return label(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * The cast expects each row layout to be a TextView, and second is passed to setText as a
     * string resource id.
     */
    private View label(View view, int position) {
        ((TextView) view).setText(getItem(position).second);
        return view;
    }
}
