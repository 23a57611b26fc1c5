package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

/**
 * Puts an empty first row (the given layout) before the wrapped adapter's rows, so that the
 * spinner starts with nothing chosen; that row's item is null.
 */
public class SelectedItemSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    private final SpinnerAdapter adapter;
    private final int emptyLayout;
    private final LayoutInflater inflater;

    public SelectedItemSpinnerAdapter(SpinnerAdapter adapter, int emptyLayout, Context context) {
        this.adapter = adapter;
        this.emptyLayout = emptyLayout;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return adapter.getCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : adapter.getItem(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return inflater.inflate(emptyLayout, parent, false);
        }
        return adapter.getView(position - 1, null, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The empty row takes no room in the open list.
        if (position == 0) {
            return new View(parent.getContext());
        }
        return adapter.getDropDownView(position - 1, null, parent);
    }
}
